/*
 * Declares the AppUrls singleton object, which has no members, fields or functions.
 */
package com.welronor.mysynchrony.constants

object AppUrls
