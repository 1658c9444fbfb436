/*
 * Works as a no-argument click handler that dismisses the notification first, then navigates to
 * the favourites route.
 */
package com.welronor.marketplace.ui.screens.offers

import com.welronor.marketplace.ui.ui.NavigationEvent

internal class FavouriteNavigation(
  public val viewModel: OffersViewModel,
  public val onNavigate: (NavigationEvent) -> Unit
) : () -> Unit {
    public override operator fun invoke(): Unit {
        viewModel.dismissNotification()
        // launchSingleTop stops repeated taps from stacking another favourites screen on top of
        // one already there.
        onNavigate(NavigationEvent.WithOptions(route = NavigationEvent.FavouriteScreen.route, builder = {
          launchSingleTop = true
    }
))
        return
    }
}
