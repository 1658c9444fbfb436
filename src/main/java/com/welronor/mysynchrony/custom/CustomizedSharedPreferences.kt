/*
 * Gives static access to the app's default SharedPreferences through shared companion state. init
 * registers the context in the CustomContext singleton, loads the preferences and stores a write
 * mode. The getters read with a fallback, and putValue picks the typed setter from the value's
 * runtime type before applying or committing. Before init, the getters throw NullPointerException
 * on preferences!!, while putValue writes nothing.
 */
package com.welronor.mysynchrony.custom

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import androidx.preference.PreferenceManager
import kotlin.jvm.JvmStatic

/**
 * Wrapper around the default shared preferences.
 *
 * Call init() before reading or writing values.
 */
@SuppressLint("CommitPrefEdits")
open class CustomizedSharedPreferences {

    /**
     * Singleton registry holding the context passed to init().
     */
    class CustomContext {
        private var context: Context? = null

        /**
         * Sets the context.
         *
         * @param pContext
         */
        fun setContext(pContext: Context?) {
            this.context = pContext
        }

        companion object {
            /**
             * Gets the singleton instance.
             *
             * @return Singleton instance.
             */
            @SuppressLint("StaticFieldLeak")
            var instance: CustomContext? = null
                get() {
                    // The instance is created on first read, so the getter never returns null and
                    // instance!! in init cannot fail.
                    if (field == null) {
                        field = CustomContext()
                    }
                    return field
                }
                private set
        }

    }

    class Editor {
        private val editor: SharedPreferences.Editor

        constructor() {
            // Requires init to have run; otherwise preferences!! throws.
            editor = preferences!!.edit()
        }
    }

    companion object {
        private var writeMode = 0
        private var preferences: SharedPreferences? = null
        /**
         * commitDisabled and commitRequested each steer only the next putValue, which resets the
         * flag it acts on.
         */
        private var commitDisabled = false
        private var commitRequested = false
        fun getBoolean(key: String?): Boolean {
            return getBooleanWithDefault(key, false)
        }

        fun getBooleanWithDefault(key: String?, defaultValue: Boolean): Boolean {
            return try {
                // Only a missing-resource error falls back to the default; a stored value of
                // another type makes SharedPreferences throw ClassCastException.
                preferences!!.getBoolean(key, defaultValue)
            } catch (ex: Resources.NotFoundException) {
                defaultValue
            }
        }

        fun getStringWithDefault(key: String?, defaultValue: String?): String? {
            return try {
                preferences!!.getString(key, defaultValue)
            } catch (ex: Resources.NotFoundException) {
                defaultValue
            }
        }

        /**
         * Registers the context and loads the default shared preferences.
         *
         * @param appContext
         * @param defaultWriteMode 0: MODE_PRIVATE
         */
        fun init(appContext: Context?, defaultWriteMode: Int) {
            CustomContext.instance!!.setContext(appContext)
            // A null appContext throws here, after the registry has already been set to null.
            preferences = PreferenceManager.getDefaultSharedPreferences(appContext!!)

            writeMode = defaultWriteMode
        }

        @JvmStatic
        fun putValue(key: String?, value: Any?) {
            val editor: SharedPreferences.Editor? = preferences?.edit()

            // A null value is written with putString(null), which SharedPreferences treats as
            // removing the key.
            if ((value is String?) || value == null) {
                editor?.putString(key, value as String?)
            } else {
                if (value is Int) {
                    editor?.putInt(key, value)
                } else {
                    if (value is Boolean) {
                        editor?.putBoolean(key, value)
                    } else {
                        if (value is Float) {
                            editor?.putFloat(key, value)
                        } else {
                            if (value is Double) {
                                // Doubles are stored as their raw IEEE bits, so 1.0 becomes
                                // 0x3FF0000000000000 and must be read with getLong and converted
                                // back.
                                editor?.putLong(key, java.lang.Double.doubleToRawLongBits(value))
                            } else {
                                if (value is Long) {
                                    editor?.putLong(key, value)
                                } else {
                                    // Any other type, such as a Set, is neither written nor
                                    // applied.
                                    return
                                }
                            }
                        }
                    }
                }
            }

            // apply() writes asynchronously and commit() writes synchronously. With writeMode
            // MODE_PRIVATE (0) and both flags false, the write is applied. If commitDisabled and
            // commitRequested are both true, apply runs and commitRequested stays set for the next
            // write.
            if (commitDisabled || (writeMode == Context.MODE_PRIVATE && !commitRequested)) {
                commitDisabled = false
                editor?.apply()
            } else {
                commitRequested = false
                editor?.commit()
            }
        }
    }
}
