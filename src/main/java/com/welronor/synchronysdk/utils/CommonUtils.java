/*
 * Builds request metadata for the SDK: headers, a device fingerprint object, and sensor data
 * collected off the main thread. Each header combines a channel, a device id, the analytics
 * session id and a fresh random transaction id. The device identifier is resolved once per process
 * and cached in a static field, with SharedPreferences keeping it across launches. setChannel must
 * run before generateHeader, or headers carry a null channel. Random ids all come from one shared
 * RandomString generator.
 */
package com.welronor.synchronysdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import androidx.annotation.NonNull;

import com.akamai.botman.CYFMonitor;
import com.iovation.mobile.android.FraudForceManager;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.interfaces.syfcallbacks.BmpSensorDataCallback;
import com.welronor.synchronysdk.models.common.Header;
import com.welronor.synchronysdk.models.common.Iovation;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

/**
 * Common helper methods used across the SDK.
 */
public class CommonUtils {
    private static String deviceIdSharedPreferencesFilename = "device-id-shared-preferences";
    private static String deviceIdSharedPreferencesKey = "device-id";
    private static String channel;
    private static String deviceId;
    /**
     * Shared by generateTransID, generateSessionId and generateRandomBase64String.
     */
    private static RandomString randomStringGenerator = new RandomString();

    public static Header generateHeader(String deviceId) {
        Header header = new Header();
        String sessionID = AnalyticLogger.getSessionId();
        // One transaction id serves as the tracking id and also as the first part of the combined
        // transId, which then appends "ANDROID" and the session id.
        String transactionID = generateTransID();
        header.setChannel(channel);
        header.setDeviceId(deviceId);
        header.setSyfSessionId(sessionID);
        header.setSyfRequestTrackingId(transactionID);
        header.setTransId(transactionID + "ANDROID" + sessionID);
        return header;
    }

    public static Iovation generateIovation(Context context) {
        Iovation iovation = new Iovation();
        FraudForceManager fraudForceManager = FraudForceManager.INSTANCE;
        // Refreshed before reading so that the blackbox reflects current device data.
        fraudForceManager.refresh(context);
        iovation.setDeviceFingerprint(fraudForceManager.getBlackbox(context));
        iovation.setIpAddress("0.0.0.0");
        iovation.setMobileLatitude(0.0);
        iovation.setMobileLongitude(0.0);
        return iovation;
    }

    public static String generatePmpTransID() {
        // A fresh random id, as from generateTransID, with an "NA-" prefix.
        return "NA-" + generateTransID();
    }

    /*
     * Encodes a random string in base64 without padding or line wraps
     */
    public static String generateRandomBase64String() {
        String randomString = randomStringGenerator.nextString();
        // getBytes uses the platform default charset before encoding.
        return Base64.encodeToString(
                randomString.getBytes(),
                Base64.NO_WRAP | Base64.NO_PADDING
        );
    }

    public static String generateSessionId() {
        return randomStringGenerator.nextString();
    }

    public static String generateTransID() {
        return randomStringGenerator.nextString();
    }

    /**
     * Collects the BMP sensor data in the background and passes it to the callback on the main thread.<br>
     * The callback receives null on error or when no data arrives within 30 seconds.<br>
     */
    public static void getBmpSensorData(@NonNull BmpSensorDataCallback bmpSensorDataCallback) {
        // fromCallable defers the getSensorData call until subscription, so it runs on the io
        // scheduler. If 30 seconds pass first, the timeout surfaces as an error, which reaches the
        // callback as null.
        Single<String> bmpSingle = Single.fromCallable(CYFMonitor::getSensorData);
        bmpSingle
                .timeout(30L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        LogInstrumentation.d("getBmpSensorData", "BMP: sensor data onError: " + e.getMessage());
                        AnalyticLogger.logHandledException(e);
                        bmpSensorDataCallback.onSensorData(null);
                    }

                    // The Disposable is not kept, so the request cannot be cancelled. The callback
                    // fires exactly once, on success or error, on the main thread.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(String s) {
                        LogInstrumentation.d("getBmpSensorData", "BMP: sensor data onSuccess");
                        bmpSensorDataCallback.onSensorData(s);
                    }
                });
    }

    /**
     * Lookup order is the cached field, then the stored preference, then ANDROID_ID, then a random
     * UUID. Whatever is found after the cache is kept in the field for later calls.
     */
    public static String getDeviceIdentifier(Context context) {
        if (deviceId != null) return deviceId;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                deviceIdSharedPreferencesFilename, Context.MODE_PRIVATE);
        // The "" default stands for no stored value, so an empty stored id counts as absent.
        if (!sharedPreferences.getString(deviceIdSharedPreferencesKey, "").isEmpty()) {
            deviceId = sharedPreferences.getString(deviceIdSharedPreferencesKey, "");
            return deviceId;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (androidId != null && !androidId.isEmpty()) {
            deviceId = androidId;
        } else {
            // A random UUID with its dashes removed, which leaves 32 hex characters.
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }

        if (deviceId != null && !deviceId.isEmpty()) {
            SharedPreferences.Editor deviceIdSharedPreferencesEditor = sharedPreferences.edit();
            deviceIdSharedPreferencesEditor.putString(deviceIdSharedPreferencesKey, deviceId);
            // apply() writes asynchronously. The static field already holds the value, so later
            // calls in this process do not depend on the write finishing.
            deviceIdSharedPreferencesEditor.apply();
        }

        return deviceId;
    }

    public static void setChannel(String channel) {
        CommonUtils.channel = channel;
    }

    /**
     * Replaces both the cached id and the stored one, so getDeviceIdentifier returns this value
     * from then on.
     */
    public static void setDeviceIdentifier(Context context, String deviceId) {
        CommonUtils.deviceId = deviceId;
        SharedPreferences sharedPreferences = context.getSharedPreferences(
                deviceIdSharedPreferencesFilename, Context.MODE_PRIVATE);
        SharedPreferences.Editor deviceIdSharedPreferencesEditor = sharedPreferences.edit();
        deviceIdSharedPreferencesEditor.putString(deviceIdSharedPreferencesKey, CommonUtils.deviceId);
        deviceIdSharedPreferencesEditor.apply();
    }

    /**
     * Returns the SHA-256 digest in URL-safe Base64 without padding or line wraps, so the 32-byte
     * digest becomes 43 characters. A missing algorithm is rethrown, and any other exception leads
     * to a null result.
     */
    public static String sha256Hash(String password) throws NoSuchAlgorithmException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");
            // The bytes come from the platform default charset, so the same text hashes the same
            // only where that charset matches.
            md.update(password.getBytes());
            byte[] byteData = md.digest();
            return Base64.encodeToString(
                    byteData,
                    Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING
            );
        } catch (NoSuchAlgorithmException e) {
            throw e;
        } catch (Exception e) {
            e.getStackTrace();
        }
        return null;
    }
}
