/*
 * A marker annotation that is kept in source only and dropped when compiled.
 */
package com.welronor.mysynchrony

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class LegacyLogin
