/*
 * Declares an empty nested listener interface and a nullable AnalyticsHandler field filled by
 * injection.
 */
package com.welronor.mysynchrony.login

import com.welronor.mysynchrony.utils.AnalyticsHandler
import javax.inject.Inject
import kotlin.jvm.JvmField

class KillSwitchDialog {

    interface OnDialogClickListener

    @Inject
    @JvmField
    var analyticsHandler: AnalyticsHandler? = null

}
