// Stand-in for the AppLovin ad SDK, which is not built here: it holds only the members that
// MainActivity calls, shows no ad and reaches no server.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    private static AppLovinSdk instance;

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk();
        }
        return instance;
    }

    /** No mediation network is reached from here, so there is nothing to set. */
    public void setMediationProvider(String mediationProvider) {
    }

    /**
     * Hands the listener a configuration at once, as the SDK does once it has started.
     */
    public void initializeSdk(SdkInitializationListener listener) {
        listener.onSdkInitialized(new AppLovinSdkConfiguration());
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
