package com.welronor.synchronysdk.gpslocator;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import timber.log.Timber;

/**
 * Signs the api request URL with a HMAC signature.
 */
public class GpsRequestSignature {
    private final static String HMAC_ALGORITHM = "HmacSHA256";
    private static final Charset UTF_8_CHARSET = StandardCharsets.UTF_8;

    private final Object shaMacLock = new Object();
    private boolean hMacInitialized = false;
    private Mac sha256HMac;



    /**
     * Initializes the HMAC-SHA256 signer, keyed with the given base string.
     *
     * @param baseString The base String value used as the key for computing the HMAC signature
     */
    public GpsRequestSignature(@NonNull String baseString){
        // A fixed suffix is appended to the caller's string before it becomes the HMAC key, so the
        // same base string always gives the same key.
        baseString = baseString + "KEY_SUFFIX_PLACEHOLDER";
        try {
            sha256HMac = Mac.getInstance(HMAC_ALGORITHM);
            byte[] baseStringBytes = baseString.getBytes(UTF_8_CHARSET);
            SecretKeySpec secret = new SecretKeySpec(baseStringBytes, HMAC_ALGORITHM);
            sha256HMac.init(secret);
            // Set only after init succeeds. If either exception occurs, every later signature is
            // "".
            hMacInitialized = true;
        } catch (NoSuchAlgorithmException | InvalidKeyException e) {
            Timber.e(e);
        }
    }

    public String amendSignature(byte[] queryString){
        // A Mac is stateful, so doFinal calls are serialized here. doFinal also resets it for the
        // next call.
        synchronized (shaMacLock) {
            if (queryString == null || queryString.length == 0) return "";
            if (hMacInitialized) {
                byte[] hMacSignature = sha256HMac.doFinal(queryString);
                // Base64.DEFAULT output ends with a line break, which trim removes.
                return Base64.encodeToString(hMacSignature, Base64.DEFAULT).trim();
            }
        }
        return "";
    }
}
