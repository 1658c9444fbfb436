package com.welronor.mysynchrony.login.welcome.appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import javax.inject.Inject
import kotlinx.coroutines.tasks.await

/**
 * A concrete implementation of [AppUpdateRepository] that uses the Google Play Core
 * Library's [AppUpdateManager] to check for available updates.
 *
 * @param appUpdateManager The manager instance used to interact with the Play Store for update checks.
 */
class SyfAppUpdateRepository @Inject constructor(
    private val appUpdateManager: AppUpdateManager
) : AppUpdateRepository {

    override suspend fun getAppUpdateInfo(): Result<AppUpdateInfo> {
        // Any Exception from the task or from await comes back as Result.failure instead of
        // propagating to the caller.
        return try {
            val appUpdateInfoTask = appUpdateManager.appUpdateInfo
            Result.success(appUpdateInfoTask.await())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
