package com.welronor.mysynchrony.utils

import android.content.pm.PackageManager

class AppUpdateCheckerUtil(
	private val sharedPrefs: SharedPrefs,
	private val packageManager: PackageManager,
	private val packageName: String
) {

	/**
	 * Checks if the app's version has changed since the last run.
	 *
	 * @return true if the version has changed, false otherwise.
	 */
	fun hasVersionChanged(): Boolean {
		// The default of -1 makes the first run ever report a change.
		val savedVersionCode = sharedPrefs.get("mysynchrony_version_code", -1L)
		val currentVersionCode = packageManager.getPackageInfo(packageName, 0).longVersionCode

		return if (currentVersionCode != savedVersionCode) {
			// Storing the new code means only the first call after any change, including a
			// downgrade, returns true.
			sharedPrefs.put("mysynchrony_version_code", currentVersionCode)
			true
		} else {
			false
		}
	}
}
