/*
 * Declares MSAppConstants as a singleton object that has no members.
 */
package com.welronor.mysynchrony.utils

object MSAppConstants
