// Stand-in for the Apptimize SDK (not served by any registry): a dynamic variable with the app's default.
package com.apptimize

class ApptimizeVar<T> private constructor(private val name: String, private val defaultValue: T) {

    @Suppress("UNCHECKED_CAST")
    fun value(): T = Apptimize.values[name] as? T ?: defaultValue

    companion object {
        @JvmStatic
        fun createListOfStrings(name: String, defaultValue: List<String>): ApptimizeVar<List<String>> =
            ApptimizeVar(name, defaultValue)

        @JvmStatic
        fun createBoolean(name: String, defaultValue: Boolean): ApptimizeVar<Boolean> = ApptimizeVar(name, defaultValue)
    }
}
