/*
 * Hosts a single root screen, chosen by a RootDestination in the arguments, as a child fragment
 * beneath a shared toolbar. Each resumed direct child BaseFragment sets the toolbar title. Both
 * the toolbar arrow and the system back button pop the child back stack first. When that stack is
 * empty, they pop the activity's stack instead. Children reach this host through
 * requireOverlayFragment and call its toolbar methods to hide or show the header around their own
 * views.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.Fragment
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentManager
import com.welronor.mysynchrony.accessibilitystatement.AccessibilityStatementWebviewFragment
import com.welronor.mysynchrony.accountsummary.AccountSummaryFragment
import com.welronor.mysynchrony.accountsummary.alertnotification.NotificationsFragment
import com.welronor.mysynchrony.blog.BlogWebviewFragment
import com.welronor.mysynchrony.contactus.ContactUsFragment
import com.welronor.mysynchrony.knowledgecenter.KnowledgeCenterWebviewFragment
import com.welronor.mysynchrony.makepayment.MakePaymentFragment
import com.welronor.mysynchrony.mfe.MfeWebViewFragment
import com.welronor.mysynchrony.more.messagecenter.SyfMessageCenterFragment
import com.welronor.mysynchrony.multiaccount.AddAccountFragment
import com.welronor.mysynchrony.navigation.addOrReplaceFragment
import com.welronor.mysynchrony.notifications.PushNotificationsFragment
import com.welronor.mysynchrony.settings.SettingsFragment
import com.welronor.mysynchrony.statements.manage.ManageStatementsFragment
import com.welronor.mysynchrony.stepup.StepUpAction
import com.welronor.mysynchrony.stepup.StepUpAuthFragment
import kotlinx.parcelize.Parcelize

/**
 * Throws IllegalStateException when the direct parent is not an OverlayFragment, so only call it
 * from fragments added to an overlay's child manager.
 */
fun Fragment.requireOverlayFragment(): OverlayFragment {
    return parentFragment as? OverlayFragment ?:
    throw IllegalStateException("Fragment $parentFragment is not ${OverlayFragment::class.simpleName}")
}

class OverlayFragment : BaseFragment() {
    override fun getLayoutId(): Int = 0
    override fun getTitle(): String = ""

    /**
     * Assigned in onCreateView; the toolbar methods and the resume callback need it set first.
     */
    lateinit var toolbar: Toolbar

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dagger injection runs on attach, before onCreate.
        BaseApplication.daggerComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Passing false limits the callback to direct children, so fragments nested inside a child
        // do not overwrite the title.
        childFragmentManager.registerFragmentLifecycleCallbacks(object :
                FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
                super.onFragmentResumed(fm, f)
                if (f is BaseFragment) {
                    toolbar.title = f.title
                }
            }
        }, false)

        // Bound to this fragment's lifecycle, so it handles back only while the overlay is at
        // least started and is removed when the overlay is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            popBackStack()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.overlay_activity, container, false)

        toolbar = view.findViewById(R.id.toolbar)
        toolbar.setNavigationIcon(R.drawable.action_back_arrow)
        toolbar.setNavigationOnClickListener { popBackStack() }
        toolbar.navigationContentDescription = getString(R.string.back_button)

        // requireNotNull throws IllegalArgumentException when no destination was stored, as
        // happens if newInstance was bypassed.
        when (val destination = requireNotNull(arguments?.getParcelable<RootDestination>(KEY_DESTINATION))) {
            RootDestination.AccountSummary -> showChildFragment(AccountSummaryFragment())
            is RootDestination.MessageCenter -> {
                showChildFragment(SyfMessageCenterFragment.newInstance(destination.messageId))
                toolbar.visibility = View.GONE
            }
            RootDestination.WebBlog -> showChildFragment(BlogWebviewFragment())
            RootDestination.KnowledgeCenter -> showChildFragment(KnowledgeCenterWebviewFragment())
            RootDestination.Accessibility -> showChildFragment(
                AccessibilityStatementWebviewFragment(

                )
            )
            RootDestination.Settings -> showChildFragment(SettingsFragment())
            RootDestination.MakeAPayment -> showChildFragment(MakePaymentFragment())
            RootDestination.PushNotifications -> showChildFragment(PushNotificationsFragment())
            RootDestination.ManageStatements -> showChildFragment(ManageStatementsFragment())
            RootDestination.AddAccount -> showChildFragment(AddAccountFragment())
            is RootDestination.MfeItem -> {
                showChildFragment(
                    MfeWebViewFragment.newInstance(
                    destination.title,
                    destination.url,
                    requestKey = destination.requestKey,
                    loaderState = destination.loaderState
                )
                )
                // Without a requestKey, results from the web view stay inside the overlay. With
                // one, results set on the child manager are re-sent under the same key on the
                // activity's manager, and the listener ends with this view's lifecycle.
                destination.requestKey?.let { key ->
                    childFragmentManager.setFragmentResultListener(key, viewLifecycleOwner) { requestKey, result ->
                        // Forward the result to the activity's fragment manager
                        requireActivity().supportFragmentManager.setFragmentResult(requestKey, result)
                    }
                }
            }

            is RootDestination.StepUpAuth -> showChildFragment(
                StepUpAuthFragment.newInstance(stepUpAction = destination.stepUpAction)
            )

            RootDestination.ContactUs -> showChildFragment(ContactUsFragment())
            RootDestination.Alerts -> showChildFragment(NotificationsFragment())

        }
        return view
    }

    override fun initViews() {}

    /**
     * Child screens on the child back stack are popped one at a time; once none remain, the
     * overlay itself is popped from the activity's stack.
     */
    private fun popBackStack() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
        } else {
            requireActivity().supportFragmentManager.popBackStack()
        }
    }

    /**
     * Root children are added without a back stack entry, so backing out of them closes the
     * overlay instead of leaving it empty.
     */
    private fun showChildFragment(fragment: Fragment) {
        addOrReplaceFragment(childFragmentManager, R.id.fragment_container, fragment, addToBackStack = false)
    }

    fun hideToolbar() {
        toolbar.visibility = View.GONE
    }

    /**
     * Restores the arrow, its click handler and its description as well as visibility, matching
     * the setup in onCreateView.
     */
    fun showToolbarWithBack() {
        toolbar.visibility = View.VISIBLE
        toolbar.setNavigationIcon(R.drawable.action_back_arrow)
        toolbar.setNavigationOnClickListener { popBackStack() }
        toolbar.navigationContentDescription = getString(R.string.back_button)
    }

    /** Readies the overlay for the child about to show: its toolbar with the back arrow. */
    fun prepareOverlay() = showToolbarWithBack()

    // Other names the children call the same steps by.
    fun prepareForContent() = prepareOverlay()
    fun onChildCreateView() = prepareOverlay()
    fun refresh() = prepareOverlay()
    /**
     * These toolbar aliases only change visibility and keep whatever navigation icon is already
     * set.
     */
    fun showHeader() = showToolbar()
    fun notifyResumed() = showToolbar()
    fun hideHeader() = hideToolbar()

    /** A child's detail view brings its own header and back handling. */
    fun onDetailOpened() = hideToolbar()
    /**
     * Only makes the toolbar visible again; the title changes on the next direct child resume.
     */
    fun onDetailClosed() = showToolbar()

    fun showToolbar() {
        toolbar.visibility = View.VISIBLE
    }

    companion object {
        private const val KEY_DESTINATION = "destination"
        /**
         * The destination travels in the arguments bundle, so onCreateView can read it back after
         * recreation.
         */
        fun newInstance(destination: RootDestination) = OverlayFragment().apply {
            arguments = Bundle().apply {
                putParcelable(KEY_DESTINATION, destination)
            }
        }

        /**
         * Parcelable so it fits in the arguments bundle. Objects cover fixed screens, and data
         * classes carry per-launch values such as a message id, or a web view URL and request key.
         */
        sealed class RootDestination: Parcelable {
            @Parcelize
            data object AccountSummary : RootDestination()
            @Parcelize
            data class MessageCenter(val messageId: String? = null) : RootDestination()
            @Parcelize
            data object WebBlog : RootDestination()
            @Parcelize
            data object KnowledgeCenter : RootDestination()
            @Parcelize
            data object Accessibility : RootDestination()
            @Parcelize
            data object Settings : RootDestination()
            @Parcelize
            data object MakeAPayment : RootDestination()
            @Parcelize
            data object PushNotifications: RootDestination()
            @Parcelize
            data object ManageStatements: RootDestination()
            @Parcelize
            data object AddAccount: RootDestination()
            /**
             * loaderState defaults to true and, like the optional requestKey, is passed straight
             * to MfeWebViewFragment.newInstance.
             */
            @Parcelize
            data class MfeItem(val title: String, val url: String, val requestKey: String? = null, val loaderState: Boolean = true): RootDestination()
            @Parcelize
            data class StepUpAuth(val stepUpAction: StepUpAction): RootDestination()
            @Parcelize
            data object ContactUs: RootDestination()
            @Parcelize
            data object Alerts: RootDestination()
        }
    }
}
