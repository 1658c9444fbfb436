/*
 * Callback contract for kill-switch version checks: one method receives an update-available
 * result, the other an app-version-OK result, each possibly null.
 */
package com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks

import com.welronor.synchronysdk.killswitch.responses.KillSwitchAppVersionOkResponse
import com.welronor.synchronysdk.killswitch.responses.KillSwitchUpdateAvailableResponse

 interface KillSwitchCallback {
     fun onKillSwitchAppUpdateAvailableResponse(updateAvailableResponse: KillSwitchUpdateAvailableResponse?)
     fun onKillSwitchAppVersionOKResponse(appVersionOkResponse: KillSwitchAppVersionOkResponse?)
 }
