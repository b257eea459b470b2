// Stand-in for the AppsFlyer SDK: writes each event to android.util.Log (tag AppsFlyer); its id is
// made once per install and kept in preferences.
package com.appsflyer;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.Map;
import java.util.UUID;

public class AppsFlyerLib {
    private static final String TAG = "AppsFlyer";
    private static final AppsFlyerLib instance = new AppsFlyerLib();

    public static AppsFlyerLib getInstance() {
        return instance;
    }

    /**
     * Each method here only writes to the log. The AppsFlyer SDK sends launches, events and
     * purchases to its servers, and validates purchases there.
     */
    public void start(Context context, String devKey) {
        Log.i(TAG, "start " + devKey);
    }

    public String getAppsFlyerUID(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE);
        String uid = prefs.getString("uid", null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            prefs.edit().putString("uid", uid).commit();
        }
        return uid;
    }

    public void logEvent(Context context, String name, Map<String, Object> values) {
        Log.i(TAG, name + " " + values);
    }

    public void validateAndLogInAppPurchase(Context context, String publicKey, String signature, String purchaseData,
                                            String price, String currency, Map<String, String> additionalParameters) {
        Log.i(TAG, "validateAndLogInAppPurchase " + purchaseData + " " + price + " " + currency);
    }
}
