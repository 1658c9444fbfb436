package com.welronor.mysynchrony.accounts

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.printToString
import com.welronor.mysynchrony.AppHost
import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp")
class AccountsTest {
    @get:Rule val compose = createEmptyComposeRule()

    @Test
    fun j26_accountsListShowsBalances() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        val main = signIn()
        AppHost.idle(8000)
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { it.className.contains("ktor") }) println("THREAD ${t.name}\n  " + st.take(40).joinToString("\n  ")) }
        main.onActivity { a -> a as androidx.fragment.app.FragmentActivity
            val tab = a.supportFragmentManager.fragments[0].childFragmentManager.findFragmentByTag("tab0")!!
            val f = tab.javaClass.getDeclaredField("viewModel\$delegate").apply { isAccessible = true }
            val vm = (f.get(tab) as Lazy<*>).value as com.welronor.mysynchrony.multiaccount.AccountsViewModel
            println("STATE " + vm.state.value)
            println("ACT " + a.javaClass + " frags=" + (a as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments)
        }
        AppHost.idle(2000); compose.waitForIdle()
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().indices.forEach { println("TREE " + compose.onAllNodes(isRoot())[it].printToString(maxDepth = 60).let { t -> t + "\nUNMERGED " + compose.onAllNodes(isRoot(), useUnmergedTree = true)[it].printToString(maxDepth = 60) }) }
    }

    /** The OneRing clients speak https only (useHttps): once the app's Syf has built its http clients, their host is the backend's https port. */
    private fun signIn() = AppHost.app.getSyf().let {
        com.welronor.synchronysdk.config.SdkConfiguration.Environment.PRODUCTION.apigeeDomain = AppHost.server.httpsUrl
        AppHost.signIn()
    }

    companion object {
        @BeforeClass @JvmStatic fun start() {
            AppHost.startBackend()
        }
        @AfterClass @JvmStatic fun stop() = AppHost.stopBackend()
    }
}
