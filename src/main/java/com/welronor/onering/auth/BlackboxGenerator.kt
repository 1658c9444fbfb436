/*
 * Single-method interface that returns a device blackbox string when invoked.
 */
package com.welronor.onering.auth

fun interface BlackboxGenerator {
    operator fun invoke(): String
}
