package com.welronor.synchronysdk.interfaces

/**
 * A raw service response that maps itself to the SDK's public response type.
 */
interface Convertible<T> {
    fun convert(): T
}
