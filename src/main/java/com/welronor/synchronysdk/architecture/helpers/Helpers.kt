/*
 * Small helpers shared across screens: null and emptiness checks, thread-safe LiveData posting,
 * coroutine failure logging, unsynchronized lazy values and list conversions.
 */
package com.welronor.synchronysdk.architecture.helpers

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.viewbinding.ViewBinding
import com.welronor.synchronysdk.analytics.AnalyticLogger
import com.welronor.synchronysdk.carecredit.locator.models.Specialty
import kotlinx.coroutines.CoroutineExceptionHandler

fun Any?.isNotNull(): Boolean = this != null

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

/**
 * Publishes [value] to the observers; safe from any thread.
 */
fun <T> MutableLiveData<T>.emit(value: T) = postValue(value)

/**
 * Logs an uncaught coroutine failure as a handled exception instead of crashing.
 */
fun exceptionLogger(): CoroutineExceptionHandler =
    CoroutineExceptionHandler { _, throwable -> AnalyticLogger.logHandledException(throwable) }

/**
 * Uses no synchronization, so it suits values touched from a single thread only.
 */
fun <T> bindLazy(initializer: () -> T): Lazy<T> = lazy(LazyThreadSafetyMode.NONE, initializer)

fun ViewBinding.requireContext(): Context = root.context

fun List<Specialty>.getIds(): List<Int> = map { it.getId() }

fun <T> List<T>.toArrayList(): ArrayList<T> = ArrayList(this)

/**
 * JvmName keeps this from clashing on the JVM with the extension isNotNull, which compiles to the
 * same static signature.
 */
@JvmName("isValueNotNull")
fun isNotNull(value: Any?): Boolean = value != null

fun isNotNullOrEmpty(value: Collection<*>?): Boolean = !value.isNullOrEmpty()
