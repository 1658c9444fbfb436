package com.welronor.mysynchrony.login.welcome.appupdate

import com.google.android.play.core.appupdate.AppUpdateInfo

/**
 * Repository responsible for retrieving information about in-app updates.
 */
interface AppUpdateRepository {

    /**
     * Fetches the current app update information.
     *
     * @return A [Result] containing an [AppUpdateInfo] object on success or a [Throwable] on failure.
     */
    suspend fun getAppUpdateInfo(): Result<AppUpdateInfo>
}
