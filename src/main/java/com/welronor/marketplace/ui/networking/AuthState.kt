/*
 * Two-value login phase that decides which credit client is handed out.
 */
package com.welronor.marketplace.ui.networking

enum class AuthState {
    PRE_LOGIN,
    POST_LOGIN
}
