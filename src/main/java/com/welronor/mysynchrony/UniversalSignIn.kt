/*
 * Marker annotation kept only in source, so it never reaches compiled classes.
 */
package com.welronor.mysynchrony

@Retention(AnnotationRetention.SOURCE)
annotation class UniversalSignIn
