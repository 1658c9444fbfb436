/*
 * Hidden fits any VisibilityState because Nothing is a subtype of every covariant T.
 */
package com.welronor.mysynchrony.utils

sealed class VisibilityState<out T> {
    data object Hidden : VisibilityState<Nothing>()
    data class Shown<T>(val data: T) : VisibilityState<T>()
}
