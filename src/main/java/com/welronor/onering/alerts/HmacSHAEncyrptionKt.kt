/*
 * Computes an HMAC-SHA256 of a string, keyed by another string, with both encoded as UTF-8, and
 * returns the digest in Base64. It returns an empty string instead of throwing when the algorithm
 * is unavailable or the key is rejected.
 */
@file:JvmName("HmacSHAEncyrptionKt")

package com.welronor.onering.alerts

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

fun hmacSha256Base64(data: String, clientKey: String) =
    try {
        val byteKey = clientKey.toByteArray(Charsets.UTF_8)
        val requestBody = data.toByteArray(Charsets.UTF_8)
        val secretKey = SecretKeySpec(byteKey, "HmacSHA256")
        val sha256HMAC = Mac.getInstance("HmacSHA256")
        sha256HMAC.init(secretKey)
        val mac = sha256HMAC.doFinal(requestBody)
        // The standard Base64 encoder pads its output, so the 32-byte MAC always becomes a
        // 44-character string.
        Base64.getEncoder().encodeToString(mac)
    } catch (exception: NoSuchAlgorithmException) {
        ""
    } catch (exception: InvalidKeyException) {
        ""
    }
