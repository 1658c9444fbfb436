/*
 * Forces sign-out from a BaseActivity by calling logout with its application context.
 */
package com.welronor.mysynchrony

suspend fun BaseActivity.performForceSignOut() {
    logout(applicationContext)
}
