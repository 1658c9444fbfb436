/*
 * Models an async call as not started, loading, failed with a throwable, or succeeded with data.
 */
package com.welronor.onering.webview.ui

sealed class ServiceState<out T> {
    object NotStarted : ServiceState<Nothing>()
    data class Error(val throwable: Throwable = Exception("")) : ServiceState<Nothing>()
    object Loading : ServiceState<Nothing>()
    data class Success<T>(val data: T) : ServiceState<T>()
}
