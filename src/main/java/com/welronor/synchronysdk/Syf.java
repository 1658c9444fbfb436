package com.welronor.synchronysdk;

import android.content.Context;
import android.util.Base64;

import com.welronor.synchronysdk.config.SdkConfiguration;
import com.welronor.synchronysdk.config.networkconfiguration.SynchronySessionIdInterceptor;
import com.welronor.synchronysdk.interfaces.AppBotClient;
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient;
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient;
import com.welronor.synchronysdk.interfaces.SynchronyPmpClient;
import com.welronor.synchronysdk.interfaces.SynchronyUnauthenticatedApigeeClient;
import com.welronor.synchronysdk.interfaces.methodsignatures.SdkUpdateMethods;
import com.welronor.synchronysdk.login.AccessToken;
import com.welronor.synchronysdk.utils.CommonUtils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Cipher;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's facade: holds the settings, the Retrofit instances and the clients Retrofit creates
 * from them, and the signed-in user's name, device id and access token.
 */
public class Syf implements SdkUpdateMethods {

    /**
     * Collects the host app's settings; {@link #build()} makes the Syf.
     */
    public static class Builder {
        private final Context context;
        private SdkConfiguration.Environment environment = SdkConfiguration.Environment.PRODUCTION;
        private String clientId;
        private String clientSecret;
        private String apigeeClientId;
        private String appKillSwitchUrl;
        private String sdkKillSwitchUrl;
        private String cardArtBaseUrl;
        private String encryptionPublicKey;
        private List<String> allowedStatus = new ArrayList<>();
        private boolean isOneRingLogin;

        public Builder(Context context) { this.context = context; }

        public Builder environment(SdkConfiguration.Environment environment) { this.environment = environment; return this; }
        public Builder clientId(String clientId) { this.clientId = clientId; return this; }
        public Builder clientSecret(String clientSecret) { this.clientSecret = clientSecret; return this; }
        public Builder apigeeClientId(String apigeeClientId) { this.apigeeClientId = apigeeClientId; return this; }
        public Builder appKillSwitchUrl(String url) { this.appKillSwitchUrl = url; return this; }
        public Builder sdkKillSwitchUrl(String url) { this.sdkKillSwitchUrl = url; return this; }
        public Builder cardArtBaseUrl(String url) { this.cardArtBaseUrl = url; return this; }
        /** Base64 X.509 RSA public key that {@link #encryptField(String)} encrypts with. */
        public Builder encryptionPublicKey(String key) { this.encryptionPublicKey = key; return this; }
        /** Account statuses that count as serviceable (AccountUtils.isAccountServicable). */
        public Builder allowedStatus(List<String> allowedStatus) { this.allowedStatus = allowedStatus; return this; }
        public Builder oneRingLogin(boolean isOneRingLogin) { this.isOneRingLogin = isOneRingLogin; return this; }

        public Syf build() { return new Syf(this); }
    }

    private SdkConfiguration sdkSettings;
    private Retrofit retrofit;
    private Retrofit apigeeRetrofit;
    private SynchronyCoreClient coreClient;
    private SynchronyApigeeClient apigeeClient;
    private SynchronyUnauthenticatedApigeeClient unauthenticatedApigeeClient;
    private SynchronyPmpClient pmpClient;
    private AppBotClient appBotClient;
    private String cardArtBaseUrl;
    private String encryptionPublicKey;
    private List<String> allowedStatus;
    private String deviceId;
    private String username;

    private Syf(Builder builder) {
        configure(builder);
        deviceId = CommonUtils.getDeviceIdentifier(builder.context);
    }

    private void configure(Builder builder) {
        sdkSettings = new SdkConfiguration(builder.context, builder.environment, builder.clientId,
                builder.clientSecret, builder.apigeeClientId, builder.appKillSwitchUrl,
                builder.sdkKillSwitchUrl, builder.isOneRingLogin);
        cardArtBaseUrl = builder.cardArtBaseUrl;
        encryptionPublicKey = builder.encryptionPublicKey;
        allowedStatus = builder.allowedStatus;

        OkHttpClient unauthenticatedHttp = new OkHttpClient.Builder()
                .addInterceptor(new SynchronySessionIdInterceptor())
                .build();
        OkHttpClient authenticatedHttp = unauthenticatedHttp.newBuilder()
                .addInterceptor(sdkSettings.getAccessTokenInterceptor())
                .build();
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.environment.getCoreBaseUrl())
                .client(authenticatedHttp)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        apigeeRetrofit = retrofit.newBuilder()
                .baseUrl(builder.environment.getApigeeDomain())
                .build();
        Retrofit unauthenticatedApigeeRetrofit = apigeeRetrofit.newBuilder()
                .client(unauthenticatedHttp)
                .build();

        coreClient = retrofit.create(SynchronyCoreClient.class);
        apigeeClient = apigeeRetrofit.create(SynchronyApigeeClient.class);
        unauthenticatedApigeeClient = unauthenticatedApigeeRetrofit.create(SynchronyUnauthenticatedApigeeClient.class);
        pmpClient = apigeeRetrofit.create(SynchronyPmpClient.class);
        appBotClient = unauthenticatedApigeeRetrofit.create(AppBotClient.class);
        sdkSettings.attachClients(coreClient, unauthenticatedApigeeClient);
    }

    @Override
    public void updateSdkConfiguration(Builder builder) {
        if (builder != null) {
            AccessToken token = getAccessToken();
            configure(builder);
            setAccessToken(token);
        }
    }

    public SdkConfiguration getSdkSettings() { return sdkSettings; }
    public SdkConfiguration.Environment getEnvironment() { return sdkSettings.getEnvironment(); }
    public Retrofit getRetrofit() { return retrofit; }
    public Retrofit getApigeeRetrofit() { return apigeeRetrofit; }
    public SynchronyCoreClient getCoreClient() { return coreClient; }
    public SynchronyApigeeClient getApigeeClient() { return apigeeClient; }
    public SynchronyUnauthenticatedApigeeClient getUnauthenticatedApigeeClient() { return unauthenticatedApigeeClient; }
    public SynchronyPmpClient getPmpClient() { return pmpClient; }
    public AppBotClient getAppBotClient() { return appBotClient; }
    public String getCardArtBaseUrl() { return cardArtBaseUrl; }
    public List<String> getAllowedStatus() { return allowedStatus; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    public AccessToken getAccessToken() { return sdkSettings.getAccessTokenInterceptor().getAccessToken(); }
    /** Every authenticated client call carries this token from now on. */
    public void setAccessToken(AccessToken accessToken) { sdkSettings.getAccessTokenInterceptor().setAccessToken(accessToken); }

    /**
     * Encrypts a sensitive field (password, bank account number) with the configured RSA public
     * key; the result is Base64 without line wraps.
     */
    public String encryptField(String field) {
        try {
            byte[] keyBytes = Base64.decode(encryptionPublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return Base64.encodeToString(cipher.doFinal(field.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Field encryption failed", e);
        }
    }
}
