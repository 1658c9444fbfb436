/*
 * Generic status of an operation: not started, loading, finished with data, or failed.
 */
package com.welronor.mysynchrony.utils

sealed class ServiceState<out T> {
    object NotStarted : ServiceState<Nothing>()
    object Loading : ServiceState<Nothing>()
    data class Success<T>(val data: T) : ServiceState<T>()
    data class Error(val throwable: Throwable = Exception("")) : ServiceState<Nothing>()
}
