/*
 * Abstract base that pairs a credit client's settings with the CreditClient and BearerAuth
 * contracts.
 */
package com.welronor.onering.core.networking.credit

import com.welronor.onering.core.networking.app.BearerAuth

abstract class CreditBasicAuthClient(
    open val settings: CreditClientSettings
) : CreditClient, BearerAuth
