package com.welronor.mysynchrony

import com.welronor.mysynchrony.utils.dialog.SyfDialog

/**
 * The error dialogs BaseFragment shows: the message with one OK button; when finishActivity is
 * set, OK also closes the hosting activity.
 */
internal fun BaseFragment.showErrorDialog(message: String?, finishActivity: Boolean) {
    SyfDialog.newInstance(
        SyfDialog.Config(
            body = message.orEmpty(),
            positiveButtonText = getString(R.string.dialog_ok),
            positiveButtonClickListener = { dialog ->
                dialog.dismiss()
                if (finishActivity) activity?.finish()
            },
            negativeButtonPresent = false,
        )
    ).showDialog(parentFragmentManager)
}
