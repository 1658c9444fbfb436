/*
 * Shows a bottom-sheet rating prompt and logs through the injected AnalyticsHandler each way the
 * user acts on it. setupDialog inflates the layout, binds its views with ButterKnife and schedules
 * staggered entrance animations on a main-looper Handler. The click handlers branch on view id:
 * smileys 4 and 5 swap the rating row for the happy-path panel, 1 to 3 for the unhappy-path panel,
 * each logging its own label under the scr_feedback screen before animating. The close, skip,
 * remind-me and cancel paths log a label and dismiss, and openAppInPlayStore also opens the Play
 * Store page for this package.
 */
package com.welronor.mysynchrony.feedback

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.utils.AnalyticsHandler

import javax.inject.Inject

import kotlin.jvm.JvmField

@StabilityInferred(parameters = 0)
class FeedbackSnackbarSheet : BottomSheetDialogFragment() {
    @BindView(R.id.feedback_layout)
    @JvmField
    var feedbackLayout: ConstraintLayout? = null

    @BindView(R.id.happy_path_rate_layout)
    @JvmField
    var happyPathRateLayout: View? = null

    @BindView(R.id.un_happy_path_rate_layout)
    @JvmField
    var unHappyPathRateLayout: View? = null

    @BindView(R.id.rate_app_button)
    @JvmField
    var rateAppButton: Button? = null

    @BindView(R.id.yes_btn)
    @JvmField
    var yesBtn: Button? = null

    @BindView(R.id.no_btn)
    @JvmField
    var noBtn: Button? = null

    @BindView(R.id.not_now_button)
    @JvmField
    var notNowButton: Button? = null

    @BindView(R.id.rate_smiley1)
    @JvmField
    var rateSmiley1: ImageButton? = null

    @BindView(R.id.rate_smiley2)
    @JvmField
    var rateSmiley2: ImageButton? = null

    @BindView(R.id.rate_smiley3)
    @JvmField
    var rateSmiley3: ImageButton? = null

    @BindView(R.id.rate_smiley4)
    @JvmField
    var rateSmiley4: ImageButton? = null

    @BindView(R.id.rate_smiley5)
    @JvmField
    var rateSmiley5: ImageButton? = null

    @BindView(R.id.feedback_close_icon)
    @JvmField
    var feedbackCloseIcon: ImageView? = null

    @BindView(R.id.happy_path_rate_close_icon)
    @JvmField
    var happyPathRateCloseIcon: ImageView? = null

    @BindView(R.id.un_happy_path_rate_close_icon)
    @JvmField
    var unHappyPathRateCloseIcon: ImageView? = null

    @BindView(R.id.feedback_text_layout)
    @JvmField
    var feedbackTextLayout: LinearLayout? = null

    @Inject
    @JvmField
    var analyticsHandler: AnalyticsHandler? = null
    private val TAG = FeedbackSnackbarSheet::class.java.simpleName
    /**
     * Copied from getContext() in setupDialog and read by showRatingViews; it is null before that,
     * and the other methods call getContext() directly instead.
     */
    private var context: Context? = null

    init {
        // Injection happens at construction, so analyticsHandler is set before show or any click;
        // the !! uses below depend on it.
        BaseApplication.daggerComponent.inject(this)
    }

    @OnClick
    fun closeFeedbackDialog() {
        // Logs the same skip label as onCancel and onCloseIconClicked.
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            getString(R.string.appFeedback_snackbar_skip_btn),
        )
        dismiss()
    }

    @OnClick
    fun notNowCloseDialog(view: View) {
        var closeLabel: String
        // no_btn and not_now_button log different remind-me labels; a click from any other view
        // logs an empty label but still dismisses.
        closeLabel =
            if (view.id == R.id.no_btn) {
                getString(R.string.appFeedback_feedback_screen_remind_me_btn)
            } else if (view.id == R.id.not_now_button) {
                getString(R.string.appFeedback_happy_path_rate_screen_remind_me_btn)
            } else {
                ""
            }
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            closeLabel,
        )
        dismiss()
    }

    /**
     * Called when the dialog is cancelled, such as by the back key, not when a handler calls
     * dismiss(), so each exit path logs once.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            getString(R.string.appFeedback_snackbar_skip_btn),
        )
    }

    @OnClick
    fun openAppInPlayStore() {
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            getString(R.string.appFeedback_happy_path_rate_screen_later_btn),
        )
        dismiss()
        val uriString = "https://play.google.com/store/apps/details?id=" + requireContext().packageName
        // Strips every occurrence of .dev from the whole string, so a package com.example.app.dev
        // yields a listing for com.example.app.
        val finalUri = uriString.replace(".dev", "")
        val playStoreIntent = Intent(Intent.ACTION_VIEW)
        playStoreIntent.data = Uri.parse(finalUri)
        startActivity(playStoreIntent)
    }

    @OnClick
    fun openHappyPathDialog(view: View) {
        var ratingLabel: String
        // Only smileys 4 and 5 map to labels; other ids log an empty one.
        ratingLabel =
            if (view.id == R.id.rate_smiley4) {
                getString(R.string.appFeedback_snackbar_4stars_icon)
            } else if (view.id == R.id.rate_smiley5) {
                getString(R.string.appFeedback_snackbar_5stars_icon)
            } else {
                ""
            }
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            ratingLabel,
        )
        // The rating row is hidden at once while the sheet plays its slide-out, then the
        // happy-path panel slides up; a 0 ms delay still posts to the handler, so it runs after
        // this click returns.
        showSlideDownAnimation(getContext(), feedbackLayout)
        showAnimationDelayed(0, happyPathRateLayout, R.anim.slide_up_from_bottom, View.VISIBLE)
    }

    @OnClick
    fun openUnHappyPathDialog(view: View) {
        var ratingLabel: String
        ratingLabel =
            when (view.id) {
                R.id.rate_smiley3 -> {
                    getString(R.string.appFeedback_snackbar_3stars_icon)
                }

                R.id.rate_smiley2 -> {
                    getString(R.string.appFeedback_snackbar_2stars_icon)
                }

                R.id.rate_smiley1 -> {
                    getString(R.string.appFeedback_snackbar_1star_icon)
                }

                else -> {
                    ""
                }
            }
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            ratingLabel,
        )
        // Same swap as the happy path, but revealing the unhappy-path panel.
        showSlideDownAnimation(getContext(), feedbackLayout)
        showAnimationDelayed(0, unHappyPathRateLayout, R.anim.slide_up_from_bottom, View.VISIBLE)
    }

    /** The sheet's root: its content is set on the dialog here, so the fragment itself has no view (requireView() throws). */
    private var sheetView: View? = null

    /**
     * Bound to the main looper so delayed animation runnables touch views on the UI thread.
     */
    private val animationHandler = Handler(Looper.getMainLooper())

    override fun onDestroyView() {
        animationHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    @Override
    override fun setupDialog(
        dialog: Dialog,
        style: Int,
    ) {
        super.setupDialog(dialog, style)
        context = getContext()
        // sheetView and the bound views are set before showRatingViews, whose immediate slide-up
        // would otherwise be skipped by the null checks.
        val view = View.inflate(getContext(), R.layout.activity_rating_layout, null)
        sheetView = view
        ButterKnife.bind(this, view)
        showRatingViews()
        // The close icon is wired here by hand, logging the skip label through onCloseIconClicked.
        feedbackCloseIcon!!.setOnClickListener { onCloseIconClicked(it) }
        dialog.setContentView(view)
    }

    /**
     * Timeline from setupDialog: the sheet slides up at once, smileys 1 to 5 bounce in at 400,
     * 500, 600, 700 and 800 ms, and the text layout slides up at 750 ms, between smileys 4 and 5.
     */
    private fun showRatingViews() {
        showWithSlideUp(context, feedbackLayout)
        showAnimationDelayed(400, rateSmiley1, R.anim.bounce, View.VISIBLE)
        showAnimationDelayed(500, rateSmiley2, R.anim.bounce, View.VISIBLE)
        showAnimationDelayed(600, rateSmiley3, R.anim.bounce, View.VISIBLE)
        showAnimationDelayed(700, rateSmiley4, R.anim.bounce, View.VISIBLE)
        showAnimationDelayed(800, rateSmiley5, R.anim.bounce, View.VISIBLE)
        showAnimationDelayed(750, feedbackTextLayout, R.anim.slide_up_from_bottom, View.VISIBLE)
    }

    private fun onCloseIconClicked(view: View) {
        analyticsHandler!!.logClick(
            analyticsHandler!!.currentFeatureSet,
            getString(R.string.scr_feedback),
            getString(R.string.appFeedback_snackbar_skip_btn),
        )
        dismiss()
    }

    override fun show(
        fragmentManager: FragmentManager,
        tag: String?,
    ) {
        super.show(fragmentManager, tag)
        // logAppRating fires once per show call, after super.show, whatever the user later picks.
        analyticsHandler!!.logAppRating()
    }

    private fun showSlideDownAnimation(
        context: Context?,
        view: View?,
    ) {
        // Loads slide_out_from_top and plays it on the whole sheetView, not on the passed view,
        // which is set GONE immediately instead of when the animation ends; the listener's
        // callbacks are empty.
        val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_out_from_top)
        sheetView?.startAnimation(slideUp)
        view?.visibility = View.GONE
        slideUp.setAnimationListener(
            object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                }

                override fun onAnimationRepeat(animation: Animation) {}
            },
        )
    }

    private fun showWithSlideUp(
        context: Context?,
        view: View?,
    ) {
        // Plays slide_up_from_bottom on sheetView and makes the passed view visible straight away.
        val slideUp = AnimationUtils.loadAnimation(context, R.anim.slide_up_from_bottom)
        sheetView?.startAnimation(slideUp)
        if (view != null) {
            view.visibility = View.VISIBLE
        }
    }

    /**
     * delaySecs goes to postDelayed as milliseconds, so 400 means 0.4 s.
     */
    private fun showAnimationDelayed(
        delaySecs: Int,
        view: View?,
        animId: Int,
        visibility: Int,
    ) {
        // The handler runs on the main looper; onDestroyView drops what is still pending.
        animationHandler.postDelayed({ runAnimation(this, animId, view, visibility) }, delaySecs.toLong())
    }

    private fun runAnimation(
        sheet: FeedbackSnackbarSheet,
        animId: Int,
        view: View?,
        visibility: Int,
    ) {
        // sheet is this when called from showAnimationDelayed; the context is fetched when the
        // runnable fires, not from the cached field.
        val animation = AnimationUtils.loadAnimation(sheet.getContext(), animId)
        // This animates the given view, which also receives the new visibility.
        view?.startAnimation(animation)
        view?.visibility = visibility
    }
}
