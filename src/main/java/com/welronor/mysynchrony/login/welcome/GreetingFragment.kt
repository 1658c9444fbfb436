/*
 * Shows a timed welcome animation and then asks the shared welcome ViewModel to move on. The
 * fragment injects its ViewModel factory on attach and hands two callbacks to
 * GreetingScreenContent. The end of the animation and the skip button both lead to
 * WelcomeViewModel.updateDestination. Inside, LaunchedEffect timers drive MutableTransitionState
 * targets, and the whole screen, the title and subtitle swap, and the skip button each run their
 * own schedule from first composition.
 */
package com.welronor.mysynchrony.login.welcome

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import com.welronor.mysynchrony.BaseApplication
import com.welronor.mysynchrony.activity.ComposeFragment
import javax.inject.Inject
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welronor.mysynchrony.ui.RecordNavigationBreadCrumb
import com.welronor.mysynchrony.ui.isLandscape
import com.welronor.mysynchrony.ui.isInitiallyVisible
import kotlinx.coroutines.delay

class GreetingFragment : ComposeFragment() {

  @Composable
  override fun Content() {
    GreetingScreenContent(
      onAnimationComplete = { onRetry() },
      onSkipClick = { onContinue() }
    )
  }

  /**
   * Runs when the screen's timer ends and does the same as onContinue, so both paths reach one
   * destination update.
   */
  private fun onRetry() {
    viewModel.updateDestination()
  }

  private fun onContinue() {
    viewModel.updateDestination()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Injection must come before the next line, because viewModelFactory is lateinit and reading
    // it while unset throws.
    BaseApplication.getDaggerComponent().inject(this)
    // Scoped to the activity, so any fragment of the same activity that asks for WelcomeViewModel
    // this way gets the same instance.
    viewModel = ViewModelProvider(requireActivity(), viewModelFactory).get(WelcomeViewModel::class.java)
  }

  @Inject
  lateinit var viewModelFactory: ViewModelProvider.Factory

  private lateinit var viewModel: WelcomeViewModel
}

@Composable
private fun GreetingScreenContent(
    onAnimationComplete: () -> Unit,
    onSkipClick: () -> Unit
) {
    RecordNavigationBreadCrumb("Greeting")

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // remember keeps the state across recompositions; isInitiallyVisible() only picks the
        // starting value, because the effect below sets the target to true at once either way.
        val showOnLaunch = isInitiallyVisible()
        val visibilityState = remember { MutableTransitionState(showOnLaunch) }

        // Keyed on Unit, so it runs once per entry into composition. The screen stays visible for
        // 5500 ms and is then hidden, and 1500 ms later (7000 ms from start) the callback fires,
        // which leaves the 750 ms fade-out time to finish.
        LaunchedEffect(Unit) {
            visibilityState.targetState = true
            delay(1500 + 3000 + 1000)
            visibilityState.targetState = false
            delay(1500)
            onAnimationComplete()
        }

        // Offsets are fractions of the content's width; on a width of 1080 px the entry starts 33
        // px to the side and the exit ends 15 px away.
        AnimatedVisibility(
            visibleState = visibilityState,
            enter = fadeIn(tween(durationMillis = 750)) + slideInHorizontally(initialOffsetX = { it / 32 }),
            exit = fadeOut(tween(durationMillis = 750)) + slideOutHorizontally(targetOffsetX = { it / 72 }),
        ) {
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                GreetingText()
                // The weighted spacer takes the Column's leftover height, which pushes the skip
                // button to the bottom.
                Spacer(Modifier.weight(1f))
                SkipButton(onSkipClick)
            }
        }
    }
}

@Composable
private fun GreetingText() {
    Box(
        modifier = Modifier.padding(start = 24.dp, top = if (isLandscape()) 80.dp else 160.dp, end = 24.dp, bottom = 16.dp),
        contentAlignment = Alignment.Center
    ) {
        // The title starts visible and the subtitle hidden. The title leaves at 2500 ms and its
        // 750 ms exit ends at 3250 ms, so the subtitle entering at 3500 ms follows a 250 ms gap.
        val welcomeVisibilityState = remember { MutableTransitionState(true)  }
        val greetingVisibilityState = remember { MutableTransitionState(false) }

        LaunchedEffect(Unit) {
            delay(2500)
            welcomeVisibilityState.targetState = false
            delay(1000)
            greetingVisibilityState.targetState = true
        }

        AnimatedVisibility(
            visibleState = welcomeVisibilityState,
            enter = fadeIn(tween(durationMillis = 750)) + slideInHorizontally(initialOffsetX = { it / 16 }),
            exit = fadeOut(tween(durationMillis = 750)) + slideOutHorizontally(targetOffsetX = { it / 8 }),
        ) {
            // The lambdas take AnimatedVisibilityScope as receiver, so this scope is passed
            // explicitly.
            GreetingFragmentSingletons.titleText(this)
        }

        AnimatedVisibility(
            visibleState = greetingVisibilityState,
            enter = fadeIn(tween(durationMillis = 750)) + slideInHorizontally(initialOffsetX = { it / 2 }),
        ) {
            GreetingFragmentSingletons.subtitleText(this)
        }
    }
}

@Composable
private fun SkipButton(
    onClick: () -> Unit
) {
    // Starts hidden and is shown 100 ms after first composition, sliding in from a quarter of its
    // width.
    val visibilityState = remember { MutableTransitionState(false) }

    LaunchedEffect(Unit) {
        delay(100)
        visibilityState.targetState = true
    }

    AnimatedVisibility(
        visibleState = visibilityState,
        enter = fadeIn(tween(durationMillis = 750)) + slideInHorizontally(initialOffsetX = { it / 4 }),
    ) {
        Box(
            modifier = Modifier.padding(start = 24.dp, bottom = 16.dp),
            contentAlignment = Alignment.TopEnd
        ) {
            Button(onClick = { onClick.invoke() }) {
                Text(
                    text = SKIP_BUTTON,
                    color = MaterialTheme.colorScheme.secondary,
                    style = MaterialTheme.typography.titleLarge
                )
            }
        }
    }
}

/** The skip button's label. */
internal const val SKIP_BUTTON = "Skip"
