/*
 * Error response for the rewards flow, built from a status and passed to callbacks.
 */
package com.welronor.synchronysdk.rewards.responses

import com.welronor.synchronysdk.models.common.BaseSyfResponse
import com.welronor.synchronysdk.models.common.Status

class RewardsErrorResponse
(status: Status) : BaseSyfResponse(status)
