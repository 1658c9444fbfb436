package com.welronor.synchronysdk.config.networkconfiguration;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import okhttp3.OkHttp;

import timber.log.Timber;

/**
 * Collects app, OS, SDK and OkHttp identifiers once at construction. Subclasses decide the final
 * layout in toString, and build simply returns it.
 */
public abstract class UserAgentBuilder {
    protected String appName;
    protected String appVersion;
    protected String osName;
    protected String osVersion;
    protected String syfSdkName;
    protected String syfSdkVersion;
    protected String okhttpUa;
    protected StringBuilder extraInformation;


    public UserAgentBuilder(Context context) {
        if(context != null) {
            String packageName = context.getPackageName();
            appName = getAppLabel(context);
            // Whitespace is removed so the label forms one user-agent token, e.g. "My Card App"
            // becomes "MyCardApp".
            if (appName != null) appName = appName.replaceAll("\\s+", "");
            PackageManager packageManager = context.getPackageManager();

            try {
                appVersion = packageManager.getPackageInfo(packageName, 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                // An unknown package still yields a version, so appVersion is never null when a
                // context was given.
                appVersion = "0.0.0";
            }
        } else {
            // Without a context the app fields stay null, and subclasses must tolerate that when
            // formatting.
            appName = null;
            appVersion = null;
        }
        osName = "Android";
        osVersion = Build.VERSION.RELEASE;
        syfSdkName = "SynchronySDK";
        syfSdkVersion = "2.28.0";
        okhttpUa = "okhttp/" + OkHttp.VERSION;
        extraInformation = new StringBuilder();
    }

    /**
     * Generates a custom user agent that presents device information to be viewed
     * @return
     * the complete user agent.
     */
    @Override
    public abstract String toString();

    /**
     * Append a name in the UA
     * @param name
     * name portion of the pair.
     *
     * @return
     * this instance of the UA Builder in case there are more items to append
     */
    public UserAgentBuilder append(String name) {
        appendNameVersion(extraInformation, name, null);
        return this;
    }

    /**
     * Append a name/version pair in the UA
     * @param name
     * name portion of the pair.
     *
     * @param version
     * version portion of the pair.
     *
     * @return
     * this instance of the UA Builder in case there are more items to append
     */
    public UserAgentBuilder append(String name, String version) {
        appendNameVersion(extraInformation, name, version);
        return this;
    }

    /**
     * Appends a name/version pair at the end of the StringBuilder.
     *
     * @param builder
     * StringBuilder to append the name/pair combination.
     *
     * @param name
     * name portion of the pair.
     *
     * @param version
     * version portion of the pair.
     *
     */
    protected void appendNameVersion(StringBuilder builder, String name, String version) {
        if(builder == null) {
            throw new IllegalArgumentException("StringBuilder is null");
        }

        // A null or empty name adds nothing, and its version is dropped with it. Pairs are
        // separated by spaces and a version follows a slash: appending "Foo" then ("Bar", "1.2")
        // gives "Foo Bar/1.2".
        if(name != null && !name.isEmpty()) {
            if(builder.length() > 0) {
                builder.append(" ");
            }
            builder.append(name);
            if(version != null && !version.isEmpty()) {
                builder.append("/");
                builder.append(version);
            }
        }
    }


    /**
     * Retrieve the complete user agent.
     */
    public String build() {
       return this.toString();
    }

    /**
     * Discards the user defined section in the UA and appends a new one.
     *
     * @param section
     * new section to add.
     * @return
     * this instance of the UA Builder in case there are more items to append.
     */
    public UserAgentBuilder extraInformation(String section)  {
        // Clears everything added by earlier append calls, so only this section remains.
        extraInformation.setLength(0);
        appendNameVersion(extraInformation, section, null);
        return this;
    }

    protected String getAppLabel(Context context) {

        if(context == null) {
            return null;
        }

        PackageManager packageManager = context.getPackageManager();
        String    packageName = context.getApplicationInfo().packageName;
        try {
            // A hard-coded label is returned as is and skips the resource lookup below.
            String label = (String) context.getApplicationInfo().nonLocalizedLabel;
            if (label != null) {
                return label;
            }

            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            if (applicationInfo != null) {
                Resources resources = packageManager.getResourcesForApplication(packageName);
                //Save current app config
                Configuration config = resources.getConfiguration();

                //Set config to US english
                Locale localeUS = new Locale("en", "US");
                // The caller's locales are saved first so they can be restored after the label is
                // read in US English. This keeps the label independent of the device language.
                LocaleList currentLocales = config.getLocales();
                config.setLocale(localeUS);
                resources.updateConfiguration(config, context.getResources().getDisplayMetrics());
                label = resources.getString(applicationInfo.labelRes);

                //Set config back to current locale
                config.setLocales(currentLocales);
                resources.updateConfiguration(config, context.getResources().getDisplayMetrics());
            }
            return label;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package is logged and yields a null label.
            Timber.e(e);
        }

        return null;

    }
}
