package com.welronor.onering.core

// Anonymous classes have no simple name, so the last segment of the full name is used instead.
val Any.TAG: String
    get() {
        return if (!javaClass.isAnonymousClass) {
            javaClass.simpleName
        } else {
            javaClass.name.split(".").last()
        }
    }

/**
 * Every Exception, CancellationException included, becomes a failure; Errors still propagate.
 */
suspend fun <T> runSuspendCatching(block: suspend () -> T): Result<T> {
    return try {
        Result.success(block())
    } catch (e: Exception) {
        Result.failure(e)
    }
}
