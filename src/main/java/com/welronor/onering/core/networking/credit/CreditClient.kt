/*
 * Marker interface that places credit clients under the ApiClient type.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.networking.app.ApiClient

interface CreditClient : ApiClient
