package com.welronor.synchronysdk.killswitch

import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback

/**
 * Results arrive asynchronously through the callback, not as a return value.
 */
interface KillswitchMethods {


    /***
     * This method is used by the hosting app to check the kill switch
     */
    fun checkKillSwitch(callback: KillSwitchCallback)
}
