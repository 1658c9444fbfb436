/*
 * Function object that forwards each call straight to the wrapped onClick.
 */
package com.welronor.marketplace.ui.screens.synchronynetwork

class NetworkDealsCardClickWrapper(
    private val onClick: () -> Unit
) : Function0<Unit>
{
    override fun invoke() {
        onClick.invoke()
    }
}
