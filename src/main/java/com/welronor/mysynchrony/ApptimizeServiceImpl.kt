/*
 * Implements ApptimizeService by handing each call to the Apptimize library: every value read
 * creates an ApptimizeVar from the key and default, then returns its value().
 */
package com.welronor.mysynchrony

import com.apptimize.Apptimize
import com.apptimize.ApptimizeVar
import javax.inject.Inject

class ApptimizeServiceImpl @Inject constructor() : ApptimizeService {

    override fun getStringList(key: String, defaultValue: List<String>): List<String> {
        val classVar: ApptimizeVar<List<String>> =
            ApptimizeVar.createListOfStrings(key, defaultValue)
        return classVar.value()
    }

    override fun isFeatureFlagOn(flag: String): Boolean {
        return Apptimize.isFeatureFlagOn(flag)
    }

    /**
     * This method is not part of the interface, so callers need the concrete class to set the
     * pilot targeting id.
     */
    fun setPilotTargetingId(id: String) {
        Apptimize.setPilotTargetingId(id)
    }

    override fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        val classVar: ApptimizeVar<Boolean> = ApptimizeVar.createBoolean(key, defaultValue)
        return classVar.value()
    }
}
