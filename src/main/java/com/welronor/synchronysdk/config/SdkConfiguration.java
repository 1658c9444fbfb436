package com.welronor.synchronysdk.config;

import android.content.Context;

import com.welronor.synchronysdk.config.networkconfiguration.AccessTokenInterceptor;
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient;
import com.welronor.synchronysdk.interfaces.SynchronyUnauthenticatedApigeeClient;
import com.welronor.synchronysdk.utils.CommonUtils;

/**
 * The settings one Syf instance runs with: host app context, client ids, kill-switch URLs, the
 * access-token interceptor its clients share and the login flow's PKCE verifier and session id.
 */
public class SdkConfiguration {

    /**
     * Where the SDK's clients point. The base URLs are settable so a host (or a test) can point an
     * environment at its own server.
     */
    public enum Environment {
        QA("https://qa.core.invalid/", "https://qa.api.invalid/"),
        UAT("https://uat.core.invalid/", "https://uat.api.invalid/"),
        PRODUCTION("https://core.invalid/", "https://api.invalid/");

        private String coreBaseUrl;
        private String apigeeDomain;
        /** Where in-app feedback is posted (AppBot's API), the same for every environment. */
        private String appBotDomain = "https://api.appbot.co/";

        Environment(String coreBaseUrl, String apigeeDomain) {
            this.coreBaseUrl = coreBaseUrl;
            this.apigeeDomain = apigeeDomain;
        }

        public String getCoreBaseUrl() { return coreBaseUrl; }
        public void setCoreBaseUrl(String coreBaseUrl) { this.coreBaseUrl = coreBaseUrl; }
        public String getApigeeDomain() { return apigeeDomain; }
        public void setApigeeDomain(String apigeeDomain) { this.apigeeDomain = apigeeDomain; }
        public String getAppBotDomain() { return appBotDomain; }
        public void setAppBotDomain(String appBotDomain) { this.appBotDomain = appBotDomain; }
    }

    private final Context context;
    private final Environment environment;
    private final String clientId;
    private final String clientSecret;
    private final String apigeeClientId;
    private final String appKillSwitchUrl;
    private final String sdkKillSwitchUrl;
    private final boolean isOneRingLogin;
    private final AccessTokenInterceptor accessTokenInterceptor = new AccessTokenInterceptor();
    private final String codeVerifier = CommonUtils.generateRandomBase64String();
    private String authenticationFlowSessionId;
    private SynchronyCoreClient synchronyCoreClient;
    private SynchronyUnauthenticatedApigeeClient synchronyUnauthenticatedApigeeClient;

    public SdkConfiguration(Context context, Environment environment, String clientId, String clientSecret,
                            String apigeeClientId, String appKillSwitchUrl, String sdkKillSwitchUrl,
                            boolean isOneRingLogin) {
        this.context = context;
        this.environment = environment;
        this.clientId = clientId;
        this.clientSecret = clientSecret;
        this.apigeeClientId = apigeeClientId;
        this.appKillSwitchUrl = appKillSwitchUrl;
        this.sdkKillSwitchUrl = sdkKillSwitchUrl;
        this.isOneRingLogin = isOneRingLogin;
    }

    public Context getContext() { return context; }
    public Environment getEnvironment() { return environment; }
    public String getClientId() { return clientId; }
    public String getClientSecret() { return clientSecret; }
    public String getApigeeClientId() { return apigeeClientId; }
    public String getAppKillSwitchUrl() { return appKillSwitchUrl; }
    public String getSdkKillSwitchUrl() { return sdkKillSwitchUrl; }
    public boolean isOneRingLogin() { return isOneRingLogin; }
    public AccessTokenInterceptor getAccessTokenInterceptor() { return accessTokenInterceptor; }
    /** PKCE verifier of this login flow; the login request sends its SHA-256 hash, the token request the verifier. */
    public String getCodeVerifier() { return codeVerifier; }
    public String getAuthenticationFlowSessionId() { return authenticationFlowSessionId; }
    public void setAuthenticationFlowSessionId(String authenticationFlowSessionId) { this.authenticationFlowSessionId = authenticationFlowSessionId; }
    public SynchronyCoreClient getSynchronyCoreClient() { return synchronyCoreClient; }
    public SynchronyUnauthenticatedApigeeClient getSynchronyUnauthenticatedApigeeClient() { return synchronyUnauthenticatedApigeeClient; }

    /** The kill-switch JSON is read through the core client (absolute URL per call). */
    public SynchronyCoreClient getKillSwitchClient() { return synchronyCoreClient; }

    /** Lets Syf hand its clients to the settings. */
    public void attachClients(SynchronyCoreClient core, SynchronyUnauthenticatedApigeeClient unauthenticated) {
        this.synchronyCoreClient = core;
        this.synchronyUnauthenticatedApigeeClient = unauthenticated;
    }
}
