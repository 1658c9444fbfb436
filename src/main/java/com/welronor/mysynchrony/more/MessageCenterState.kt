/*
 * Immutable state carrying a single message count, zero unless given.
 */
package com.welronor.mysynchrony.more

data class MessageCenterState(
    val messageCount: Int = 0
)
