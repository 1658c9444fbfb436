/*
 * Declares a single method for applying a possibly null Syf.Builder configuration.
 */
package com.welronor.synchronysdk.interfaces.methodsignatures

import com.welronor.synchronysdk.Syf

interface SdkUpdateMethods {
    fun updateSdkConfiguration(builder: Syf.Builder?)
}
