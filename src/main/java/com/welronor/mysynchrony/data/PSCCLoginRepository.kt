/*
 * Declares a suspending username and password login that returns a PSCCLegacyToken result.
 */
package com.welronor.mysynchrony.data

interface PSCCLoginRepository {
    suspend fun authorize(username: String, pw: String): Result<PSCCLegacyToken>
}
