/*
 * Gives the host app one object through which it configures and calls the SDK's network features.
 * A Builder gathers the settings. The constructor initialises secure preferences, then configure
 * turns the settings into an SdkConfiguration, two OkHttp clients and three Retrofit instances,
 * and creates the typed clients, two of which it also hands to that configuration. Each feature
 * method builds a fresh service object and passes it this Syf or one of its clients, so the
 * services read the shared token, username, device id and settings from here. The username is set
 * by otpLogin or setUsername and is read by several later calls, so those calls expect it to be
 * set first.
 */
package com.welronor.synchronysdk;

import android.content.Context;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshCallBack;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshMethods;
import com.welronor.synchronysdk.accountrefresh.AccountRefreshService;
import com.welronor.synchronysdk.accountservice.AccountServiceMethods;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsCallback;
import com.welronor.synchronysdk.accountservice.contactus.ContactUsService;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCCallback;
import com.welronor.synchronysdk.accountservice.plcc_dc.PLCCDCService;
import com.welronor.synchronysdk.addabank.AddBankCallback;
import com.welronor.synchronysdk.addabank.AddBankMethods;
import com.welronor.synchronysdk.addabank.AddBankService;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseCallback;
import com.welronor.synchronysdk.cli.requestincrease.CreditLineIncreaseService;
import com.welronor.synchronysdk.downtimeevents.DowntimeEventsService;
import com.welronor.synchronysdk.downtimeevents.interfaces.DowntimeEventsServiceClient;
import com.welronor.synchronysdk.downtimeevents.interfaces.syfcallbacks.DowntimeEventsCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.ForgotUsernameMethods;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.easquestion.ForgotUsernameValidateAnswerService;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsCallback;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.ForgotUsernameVerifyDetailsService;
import com.welronor.synchronysdk.forgotcredentials.forgotusername.verifydetails.VerifyUserDetailsRequest;
import com.welronor.synchronysdk.killswitch.KillSwitchService;
import com.welronor.synchronysdk.killswitch.KillswitchMethods;
import com.welronor.synchronysdk.killswitch.interfaces.syfcallbacks.KillSwitchCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpinitiate.OTPInitiateService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginCallbacks;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginMethods;
import com.welronor.synchronysdk.otplogin.otpauthentication.otplogin.OTPLoginService;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateCallback;
import com.welronor.synchronysdk.otplogin.otpauthentication.otpvalidate.OTPValidateService;
import com.welronor.synchronysdk.owcs.OWCSContentOrigins;
import com.welronor.synchronysdk.owcs.OWCSErrorResponseFactory;
import com.welronor.synchronysdk.owcs.OWCSMarketplaceCallback;
import com.welronor.synchronysdk.owcs.OWCSService;
import com.welronor.synchronysdk.promopurchases.PromoSummaryCallback;
import com.welronor.synchronysdk.promopurchases.PromoSummaryService;
import com.welronor.synchronysdk.rewards.RewardsService;
import com.welronor.synchronysdk.rewards.interfaces.RewardsCallback;
import com.welronor.synchronysdk.rewards.interfaces.RewardsMethods;
import com.welronor.synchronysdk.transactionhistory.TransactionHistory;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryCallback;
import com.welronor.synchronysdk.utils.SecuredPreferences;
import com.welronor.synchronysdk.analytics.AnalyticLogger;
import com.welronor.synchronysdk.gpslocator.services.GPSLocationRequest;
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorCallback;
import com.welronor.synchronysdk.gpslocator.services.GPSLocatorService;
import com.welronor.synchronysdk.interfaces.GPSClient;
import android.app.Activity;
import com.welronor.synchronysdk.utils.StatusFactory;
import android.util.Base64;

import com.welronor.synchronysdk.config.SdkConfiguration;
import com.welronor.synchronysdk.config.networkconfiguration.SynchronySessionIdInterceptor;
import com.welronor.synchronysdk.interfaces.SynchronyApigeeClient;
import com.welronor.synchronysdk.interfaces.SynchronyCoreClient;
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
import com.welronor.synchronysdk.appbot.AppBotCallback;
import com.welronor.synchronysdk.appbot.AppBotMethods;
import com.welronor.synchronysdk.appbot.AppBotReview;
import com.welronor.synchronysdk.appbot.AppBotService;
import com.welronor.synchronysdk.interfaces.AppBotClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The SDK's facade: holds the settings, the Retrofit instances and the clients Retrofit creates
 * from them, and the signed-in user's name, device id and access token.
 */
public class Syf implements SdkUpdateMethods, OTPLoginMethods, KillswitchMethods, ForgotUsernameMethods,
        AccountServiceMethods, AccountRefreshMethods, AddBankMethods, RewardsMethods, AppBotMethods {

    /**
     * Collects the host app's settings; {@link #build()} makes the Syf.
     */
    public static class Builder {
        /**
         * Read only while building: by the constructor for secure preferences and the device id,
         * and by configure for the SdkConfiguration.
         */
        private final Context context;
        /**
         * Defaults to PRODUCTION; the environment also supplies the core and apigee base URLs that
         * configure gives to Retrofit.
         */
        private SdkConfiguration.Environment environment = SdkConfiguration.Environment.PRODUCTION;
        /**
         * String settings that are never set stay null and are passed on as null; nothing here
         * checks them.
         */
        private String clientId;
        private String clientSecret;
        private String apigeeClientId;
        private String appKillSwitchUrl;
        private String sdkKillSwitchUrl;
        private String cardArtBaseUrl;
        private String downtimeEventsUrl;
        private String encryptionPublicKey;
        /**
         * Each Builder starts with its own empty list, so skipping allowedStatus yields an empty
         * list rather than null.
         */
        private List<String> allowedStatus = new ArrayList<>();
        /**
         * Passed to SdkConfiguration as its last argument; false unless set.
         */
        private boolean isOneRingLogin;

        public Builder(Context context) { this.context = context; }

        /**
         * Every setter returns this for chaining and may be called again, with the last value
         * kept.
         */
        public Builder environment(SdkConfiguration.Environment environment) { this.environment = environment; return this; }
        public Builder clientId(String clientId) { this.clientId = clientId; return this; }
        public Builder clientSecret(String clientSecret) { this.clientSecret = clientSecret; return this; }
        public Builder apigeeClientId(String apigeeClientId) { this.apigeeClientId = apigeeClientId; return this; }
        public Builder appKillSwitchUrl(String url) { this.appKillSwitchUrl = url; return this; }
        public Builder sdkKillSwitchUrl(String url) { this.sdkKillSwitchUrl = url; return this; }
        public Builder cardArtBaseUrl(String url) { this.cardArtBaseUrl = url; return this; }
        public Builder downtimeEventsUrl(String url) { this.downtimeEventsUrl = url; return this; }
        /** Base64 X.509 RSA public key that {@link #encryptField(String)} encrypts with. */
        public Builder encryptionPublicKey(String key) { this.encryptionPublicKey = key; return this; }
        /** Account statuses that count as serviceable (AccountUtils.isAccountServicable). */
        public Builder allowedStatus(List<String> allowedStatus) { this.allowedStatus = allowedStatus; return this; }
        public Builder oneRingLogin(boolean isOneRingLogin) { this.isOneRingLogin = isOneRingLogin; return this; }

        /**
         * Each call makes a separate Syf, which repeats the preferences init and the whole network
         * setup.
         */
        public Syf build() { return new Syf(this); }
    }

    /**
     * Replaced wholesale by configure, together with the access-token interceptor that
     * getAccessToken and setAccessToken reach through it.
     */
    private SdkConfiguration sdkSettings;
    /**
     * Uses the core base URL over the authenticated client; the GPS, downtime and feedback clients
     * are also created from it.
     */
    private Retrofit retrofit;
    private Retrofit apigeeRetrofit;
    private SynchronyCoreClient coreClient;
    private SynchronyApigeeClient apigeeClient;
    /**
     * The only client built without the access-token interceptor; getMarketplaceData uses it.
     */
    private SynchronyUnauthenticatedApigeeClient unauthenticatedApigeeClient;
    private String cardArtBaseUrl;
    private String downtimeEventsUrl;
    private String encryptionPublicKey;
    /**
     * Holds the Builder's list itself, not a copy, so later changes to that list show up here.
     */
    private List<String> allowedStatus;
    /**
     * Set by the constructor and left alone by configure, so updateSdkConfiguration keeps it;
     * setDeviceId can override it.
     */
    private String deviceId;
    /**
     * Null until otpLogin or setUsername runs; the user-scoped calls below pass it on as it is.
     */
    private String username;

    private Syf(Builder builder) {
        // Initialised first, so preferences are in place before the SdkConfiguration is built and
        // the device id is read.
        SecuredPreferences.init(builder.context);
        configure(builder);
        deviceId = CommonUtils.getDeviceIdentifier(builder.context);
    }

    private void configure(Builder builder) {
        sdkSettings = new SdkConfiguration(builder.context, builder.environment, builder.clientId,
                builder.clientSecret, builder.apigeeClientId, builder.appKillSwitchUrl,
                builder.sdkKillSwitchUrl, builder.isOneRingLogin);
        cardArtBaseUrl = builder.cardArtBaseUrl;
        downtimeEventsUrl = builder.downtimeEventsUrl;
        encryptionPublicKey = builder.encryptionPublicKey;
        allowedStatus = builder.allowedStatus;

        // Both HTTP clients carry the session-id interceptor. The authenticated one is derived
        // from this one with newBuilder, so it keeps that interceptor and adds the token
        // interceptor after it, and OkHttp runs them in that order.
        OkHttpClient unauthenticatedHttp = new OkHttpClient.Builder()
                .addInterceptor(new SynchronySessionIdInterceptor())
                .build();
        OkHttpClient authenticatedHttp = unauthenticatedHttp.newBuilder()
                .addInterceptor(sdkSettings.getAccessTokenInterceptor())
                .build();
        // Retrofit rejects a base URL with a path unless it ends in "/". gpsLocatorService also
        // appends "gps/stores" straight onto this core URL.
        retrofit = new Retrofit.Builder()
                .baseUrl(builder.environment.getCoreBaseUrl())
                .client(authenticatedHttp)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        // newBuilder copies the authenticated client and the Gson converter, so only the base URL
        // differs.
        apigeeRetrofit = retrofit.newBuilder()
                .baseUrl(builder.environment.getApigeeDomain())
                .build();
        // Keeps the apigee URL and converter but swaps in the client without the token
        // interceptor; it stays local because only the client created from it is stored.
        Retrofit unauthenticatedApigeeRetrofit = apigeeRetrofit.newBuilder()
                .client(unauthenticatedHttp)
                .build();

        coreClient = retrofit.create(SynchronyCoreClient.class);
        apigeeClient = apigeeRetrofit.create(SynchronyApigeeClient.class);
        unauthenticatedApigeeClient = unauthenticatedApigeeRetrofit.create(SynchronyUnauthenticatedApigeeClient.class);
        // The configuration receives the core and unauthenticated clients; the authenticated
        // apigee client is held only on this Syf.
        sdkSettings.attachClients(coreClient, unauthenticatedApigeeClient);
    }

    @Override
    public void updateSdkConfiguration(Builder builder) {
        // A null builder leaves everything as it was.
        if (builder != null) {
            // configure builds a new SdkConfiguration, and getAccessToken reads that
            // configuration's interceptor, so the token is taken from the old interceptor first
            // and set on the new one afterwards. Username and deviceId are not touched.
            AccessToken token = getAccessToken();
            configure(builder);
            setAccessToken(token);
        }
    }

    /** Posts the feedback as an AppBot review of this app (its package names it there). */
    @Override
    public void sendPostLoginInAppFeedback(String subject, String body, String author, AppBotCallback callback) {
        AppBotReview review = new AppBotReview();
        review.setSubject(subject);
        review.setBody(body);
        review.setAuthor(author);
        review.setAppBotId(sdkSettings.getContext().getPackageName());
        // The service gets the environment's getAppBotDomain value, while the client proxy comes
        // from the authenticated core Retrofit instance and is created anew on each call.
        new AppBotService(getEnvironment().getAppBotDomain()).postFeedback(review, callback, retrofit.create(AppBotClient.class));
    }

    @Override
    public void sendPreLoginInAppFeedback(String subject, String body, AppBotCallback callback) {
        // Pre-login feedback takes the post-login path with a null author.
        sendPostLoginInAppFeedback(subject, body, null, callback);
    }

    public SdkConfiguration getSdkSettings() { return sdkSettings; }
    public SdkConfiguration.Environment getEnvironment() { return sdkSettings.getEnvironment(); }
    public Retrofit getRetrofit() { return retrofit; }
    public Retrofit getApigeeRetrofit() { return apigeeRetrofit; }
    public SynchronyCoreClient getCoreClient() { return coreClient; }
    public SynchronyApigeeClient getApigeeClient() { return apigeeClient; }
    public SynchronyUnauthenticatedApigeeClient getUnauthenticatedApigeeClient() { return unauthenticatedApigeeClient; }
    public String getCardArtBaseUrl() { return cardArtBaseUrl; }
    public List<String> getAllowedStatus() { return allowedStatus; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getUsername() { return username; }
    public void setUsername(String username) { this.username = username; }
    /**
     * Reads through sdkSettings on each call, so after configure it sees the new configuration's
     * interceptor.
     */
    public AccessToken getAccessToken() { return sdkSettings.getAccessTokenInterceptor().getAccessToken(); }
    /** Every authenticated client call carries this token from now on. */
    public void setAccessToken(AccessToken accessToken) { sdkSettings.getAccessTokenInterceptor().setAccessToken(accessToken); }

    /**
     * Encrypts a sensitive field (password, bank account number) with the configured RSA public
     * key; the result is Base64 without line wraps.
     */
    public String encryptField(String field) {
        try {
            // Decoding the key, parsing it, setting up the cipher and encrypting all sit inside
            // this try.
            byte[] keyBytes = Base64.decode(encryptionPublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            // With PKCS#1 v1.5 padding the plaintext may be at most the key length in bytes minus
            // 11; a 2048-bit key accepts at most 245 bytes, and longer input fails.
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            // The field is encoded as UTF-8 first, so each non-ASCII character uses more than one
            // byte of that limit.
            return Base64.encodeToString(cipher.doFinal(field.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, including a null field, surfaces as this unchecked exception with the
            // cause attached.
            throw new IllegalStateException("Field encryption failed", e);
        }
    }

    // ---- the SDK's calls as the host app makes them; each hands this Syf to its service

    @Override
    public void otpLogin(OTPLoginCallbacks callback, String username, String password, boolean saveAccessToken) {
        // Stored before the service runs, so it stays set even if the login then fails; later
        // calls on this Syf send it.
        this.username = username; // the user signing in, read back by the app once signed in
        new OTPLoginService().otpLogin(callback, username, password, false, this, saveAccessToken);
    }

    /** Stores this device's data for the analytics events. */
    public void setDeviceData(Activity activity) {
        AnalyticLogger.storeDeviceData(activity);
    }

    public void getCarLocations(GPSLocationRequest request, GPSLocatorCallback callback) {
        // Each GPS call builds a new service and a new GPSClient proxy from the authenticated core
        // Retrofit instance.
        gpsLocatorService().getCarLocations(request, callback, retrofit.create(GPSClient.class));
    }

    public void getHomeLocations(GPSLocationRequest request, GPSLocatorCallback callback) {
        gpsLocatorService().getHomeLocations(request, callback, retrofit.create(GPSClient.class));
    }

    private GPSLocatorService gpsLocatorService() {
        // Reads the environment at call time rather than at configure time, so it follows
        // updateSdkConfiguration; the same URL fills both URL parameters.
        String url = sdkSettings.getEnvironment().getCoreBaseUrl() + "gps/stores";
        return new GPSLocatorService(url, url, sdkSettings.getEnvironment());
    }

    public void otpInitiate(OTPInitiateCallback callback, String deliveryMethod, String phoneNumber) {
        // Takes no username; the service reads anything else it needs from this Syf.
        new OTPInitiateService().otpInitiate(callback, deliveryMethod, phoneNumber, this);
    }

    public void otpValidate(OTPValidateCallback callback, String code) {
        new OTPValidateService().otpValidate(callback, code, this);
    }

    @Override
    public void checkKillSwitch(KillSwitchCallback callback) {
        // KillSwitchService receives this Syf in its constructor rather than as a call argument.
        new KillSwitchService(this).checkAppKillSwitch(callback);
    }

    public void checkServiceDowntime(DowntimeEventsCallback callback) {
        // Combines the Builder's downtime URL, the configured client id and the current deviceId,
        // so a setDeviceId change applies to later checks.
        new DowntimeEventsService(downtimeEventsUrl, sdkSettings.getClientId(),
                retrofit.create(DowntimeEventsServiceClient.class), deviceId).checkDowntimeEvents(callback);
    }

    public void getTransactionHistory(TransactionHistoryCallback callback, String accountAlias, String startDate, String endDate) {
        // Called before otpLogin or setUsername, for example, the service receives a null
        // username.
        new TransactionHistory.TransactionHistoryService().getTransactionHistory(callback, username, accountAlias, startDate, endDate, this);
    }

    public void getPromotionalPurchases(PromoSummaryCallback callback, String accountAlias) {
        new PromoSummaryService().getPromotionalPurchases(callback, accountAlias, this);
    }

    public void getMarketplaceData(OWCSMarketplaceCallback callback, String owcsKeyValueId, OWCSContentOrigins origin) {
        // Sends no access token: it goes through the unauthenticated client with the apigee client
        // id, using the shared singleton factories for errors and status.
        new OWCSService().getMarketplaceData(unauthenticatedApigeeClient, callback, sdkSettings.getApigeeClientId(), owcsKeyValueId, origin,
                OWCSErrorResponseFactory.INSTANCE, StatusFactory.INSTANCE);
    }

    /** The income is already yearly, so the service does not scale it. */
    public void creditLineIncreaseAnnual(CreditLineIncreaseCallback callback, String accountAlias, String requestedIncrease, String annualNetIncome) {
        new CreditLineIncreaseService().creditLineIncrease(callback, username, accountAlias, requestedIncrease, annualNetIncome, false, this);
    }

    @Override
    public void generateRetrieveUNSession(ForgotUsernameVerifyDetailsCallback callback, String accountNumber, String primarySsn,
                                          String primaryDob, String dcFlag, String cvv, String verificationType) {
        // The six verification fields are packed into one request object in the order this method
        // receives them.
        new ForgotUsernameVerifyDetailsService().forgotUsernameVerifyDetails(callback,
                new VerifyUserDetailsRequest(accountNumber, primarySsn, primaryDob, dcFlag, cvv, verificationType), this);
    }

    @Override
    public void forgotUNValidateAnswer(ForgotUsernameValidateAnswerCallback callback, String accountNumber, String sessionId,
                                       String easTransId, String questionId, String answer) {
        // The caller's session and transaction ids pass straight through; nothing here keeps them
        // between this call and generateRetrieveUNSession.
        new ForgotUsernameValidateAnswerService().forgotUNValidateAnswer(callback, accountNumber, sessionId, easTransId, questionId, answer, this);
    }

    @Override
    public void plccOrDualCard(PLCCDCCallback callback, String isoBin) {
        new PLCCDCService().plccOrDc(callback, isoBin, this);
    }

    @Override
    public void contactUs(ContactUsCallback callback, String userFlow) {
        // Sends the stored username, so contact details are fetched for whoever otpLogin or
        // setUsername last recorded.
        new ContactUsService().contactUs(callback, username, userFlow, this);
    }

    @Override
    public void accountRefresh(AccountRefreshCallBack callback, String accountAlias) {
        // User-scoped like the calls above: it sends the stored username together with the account
        // alias.
        new AccountRefreshService().accountRefresh(callback, username, accountAlias, this);
    }

    @Override
    public void addBank(AddBankCallback callback, String nickName, String bankAccountType, String bankAccountNumber, String routingNumber) {
        // bankAccountNumber is passed on unchanged; this method does not call encryptField.
        new AddBankService().addBank(callback, username, nickName, bankAccountType, bankAccountNumber, routingNumber, this);
    }

    @Override
    public void getHomeRewards(RewardsCallback callback, String accountAlias) {
        // Rewards take only the account alias; no username is sent.
        new RewardsService().getRewards(callback, accountAlias, this);
    }
}
