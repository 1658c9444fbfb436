/*
 * Base for fragments whose UI is drawn with Compose. It injects the analytics helper when the
 * fragment attaches, then returns a ComposeView whose content receives the analytics helper and
 * feature store through composition locals before calling the subclass's Content. Injection in
 * onAttach runs before onCreateView reads analyticsHelper in the fragment lifecycle.
 */
package com.welronor.mysynchrony.activity

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.ComposeView
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.BaseFragment
import com.welronor.mysynchrony.analytics.AnalyticsHelper
import com.welronor.mysynchrony.ui.LocalAnalyticsHelper
import com.welronor.mysynchrony.ui.LocalFeatureStore
import javax.inject.Inject

abstract class ComposeFragment: BaseFragment() {
    override fun getLayoutId() = 0

    @Composable
    abstract fun Content()

    @Inject
    lateinit var analyticsHelper: AnalyticsHelper

    override fun onAttach(context: Context) {
        super.onAttach(context)
        BaseApplication.appComponent.inject(this)
    }

    override fun initViews() {}

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? = ComposeView(requireContext()).apply {
        // Captures the fragment explicitly because inside apply, this refers to the ComposeView.
        val fragment = this@ComposeFragment
        setContent {
            CompositionLocalProvider(
                LocalAnalyticsHelper provides fragment.analyticsHelper,
                LocalFeatureStore provides fragment.featureStore,
            ) {
                fragment.Content()
            }
        }
    }

    override fun getTitle(): String? = ""
}
