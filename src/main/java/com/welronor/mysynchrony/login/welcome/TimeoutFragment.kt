package com.welronor.mysynchrony.login.welcome

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.activity.ComposeFragment
import com.welronor.mysynchrony.utils.MSUtils
import javax.inject.Inject

class TimeoutFragment: ComposeFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var welcomeViewModel: WelcomeViewModel

    private var alertDialog: AlertDialog? = null

    @Composable
    override fun Content() {
        // The dialog is built once when Content enters the composition and dismissed when it leaves. It is not
        // cancellable, so OK is the only way out.
        DisposableEffect(Unit) {
            showAlertDialog(getString(R.string.IDLE_TIMEOUT_WARNING), android.R.drawable.ic_dialog_alert, false, resources.getString(R.string.ok_button_title))
            onDispose {
                alertDialog?.dismiss()
                alertDialog = null
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.getDaggerComponent().inject(this)

        val activity: FragmentActivity = requireActivity()
        // This is the same activity-scoped instance used by the other welcome fragments.
        welcomeViewModel = ViewModelProvider(activity, viewModelFactory).get(WelcomeViewModel::class.java)
    }

    fun showAlertDialog(alertMessage: String?, alertIcon: Int, isAlertCancellable: Boolean, positiveButtonText: String?) {
        // Create the builder and set all the not-null, not-blank properties.
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        if (!MSUtils.isBlank(alertMessage)) {
            builder.setMessage(alertMessage)
        }

        builder.setIcon(alertIcon)

        // If positiveButtonText is not blank, set the positive button click listener.
        if (!MSUtils.isBlank(positiveButtonText)) {
            builder.setPositiveButton(positiveButtonText)
            { dialogInterface, which ->
                onTimeoutConfirmed(dialogInterface, which)
            }
        }
        // create alertDialog
        builder.setCancelable(isAlertCancellable)
        // The dialog is stored in alertDialog before it is shown.
        alertDialog = builder.create()
        alertDialog!!.show()
    }

    /**
     * The OK button tells the shared view model to move to its next destination.
     */
    private fun onTimeoutConfirmed(dialogInterface: DialogInterface, which: Int) {
        // Timeout confirmed by the user
        welcomeViewModel.updateDestination()
    }
}
