package com.welronor.synchronysdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKey

/**
 * Credentials kept encrypted on the device (keys and values encrypted with a key from the Android
 * keystore). Syf hands it the application context; the file is opened on first use.
 */
@SuppressLint("StaticFieldLeak")
object SecuredPreferences {
    private const val FILE_NAME = "syf-secured-preferences"
    private var context: Context? = null

    private val preferences: SharedPreferences by lazy {
        val appContext = checkNotNull(context) { "SecuredPreferences used before Syf was built" }
        EncryptedSharedPreferences.create(
            appContext, FILE_NAME,
            MasterKey.Builder(appContext).setKeyScheme(MasterKey.KeyScheme.AES256_GCM).build(),
            EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
            EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
        )
    }

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    @JvmStatic
    fun getString(key: String): String? = preferences.getString(key, null)

    @JvmStatic
    fun getString(key: String, defaultValue: String): String = preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    fun put(key: String, value: String?) = preferences.edit().putString(key, value).apply()

    @JvmStatic
    fun remove(key: String) = preferences.edit().remove(key).apply()
}
