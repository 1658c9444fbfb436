/*
 * A BottomSheetDialog in which the user picks a feedback category from a radio group, the text of
 * the checked button being kept in selectedFeedbackType. init sets the content view and injects
 * dependencies; onCreate binds the radio buttons with ButterKnife, resets the selection and
 * installs the listener, which relies on that binding. buttonPressed only dismisses.
 */
package com.welronor.mysynchrony.feedback

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.widget.RadioButton
import android.widget.RadioGroup

import androidx.compose.runtime.internal.StabilityInferred

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler

import javax.inject.Inject

import kotlin.jvm.JvmField

@SuppressLint("InflateParams")
@StabilityInferred(parameters = 0)
class FeedbackTypeSheet(
    context: Context?,
) : BottomSheetDialog(context!!) {
    @Inject
    @JvmField
    var analyticsHandler: AnalyticsHandler? = null

    /**
     * null until onCreate, then an empty string until a radio button is checked, then that
     * button's label text.
     */
    @JvmField
    var selectedFeedbackType: String? = null

    @BindView(R.id.options)
    @JvmField
    var options: RadioGroup? = null

    @BindView(R.id.payment)
    @JvmField
    var payment: RadioButton? = null

    @BindView(R.id.request)
    @JvmField
    var request: RadioButton? = null

    @BindView(R.id.incorrect)
    @JvmField
    var incorrect: RadioButton? = null

    @BindView(R.id.login)
    @JvmField
    var login: RadioButton? = null

    @BindView(R.id.crashes)
    @JvmField
    var crashes: RadioButton? = null

    @BindView(R.id.other)
    @JvmField
    var other: RadioButton? = null
    private var checkedChangeListener: RadioGroup.OnCheckedChangeListener = RadioGroup.OnCheckedChangeListener { radioGroup, id ->
        val option: String
        option =
            when (id) {
                R.id.payment -> {
                    payment!!.text.toString()
                }

                R.id.request -> {
                    request!!.text.toString()
                }

                R.id.incorrect -> {
                    incorrect!!.text.toString()
                }

                R.id.crashes -> {
                    crashes!!.text.toString()
                }

                R.id.login -> {
                    login!!.text.toString()
                }

                R.id.other -> {
                    other!!.text.toString()
                }

                else -> {
                    // Ids outside the six options, including the -1 that RadioGroup passes when
                    // the check is cleared, leave the previous selection in place.
                    return@OnCheckedChangeListener
                }
            }
        selectedFeedbackType = option
    }

    init {
        // The content view is set here so that ButterKnife.bind(this) in onCreate can find the
        // views in the dialog's window.
        setContentView(layoutInflater.inflate(R.layout.activity_feedback_type, null, false))
        BaseApplication.daggerComponent.inject(this)
    }

    @OnClick
    fun buttonPressed() {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        selectedFeedbackType = ""
        options!!.setOnCheckedChangeListener(checkedChangeListener)
    }
}
