/*
 * Adds the channel ID header; append adds a value and does not replace an existing one.
 */
package com.welronor.onering.transactiondisputes

import io.ktor.client.request.HttpRequestBuilder

internal fun HttpRequestBuilder.setChannelIdHeader(channelId: String) {
    headers.append("channelID", channelId)
}
