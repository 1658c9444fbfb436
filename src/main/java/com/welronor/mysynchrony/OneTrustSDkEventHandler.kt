/*
 * Contract for showing OneTrust consent UI, deciding whether it is needed, registering for its
 * events and getting the consent script for web views; OneTrustEventHandler implements it.
 */
package com.welronor.mysynchrony

import androidx.fragment.app.FragmentActivity

interface OneTrustSDkEventHandler {



    fun showBanner(fragmentActivity: FragmentActivity)

    fun showPreferenceCenter(fragmentActivity: FragmentActivity)

    fun registerListener(fragmentActivity: FragmentActivity)

    fun isBannerRequired():Boolean

    fun shouldShowConsentUi():Boolean

    fun setStateListener(callback:(OneTrustEventHandler.State) -> Unit)

    fun getConsentJs():String?

}
