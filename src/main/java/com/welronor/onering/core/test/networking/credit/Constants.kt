/*
 * Content type the credit test clients put on every mocked response.
 */
package com.welronor.onering.core.test.networking.credit

internal const val CONTENT_TYPE = "application/json"
