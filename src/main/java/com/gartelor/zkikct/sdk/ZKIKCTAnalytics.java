/*
 * A single shared instance forwards events and purchases to two services, each set up by its own
 * init method. mContext is set only by ZKIKCT_init_ZKIKCT_AF_ZKIKCT_SDK and mFirebaseAnalytics
 * only by init_FirebaseSDK, so each event method depends on its matching init having run. The
 * AppsFlyer init reads the dev key from ZKIKCTArg, so ZKIKCTArg.ZKIKCT_get_ZKIKCT_Arg must run
 * before it or a null key is passed.
 */
package com.gartelor.zkikct.sdk;

import android.content.Context;
import android.os.Bundle;

import com.android.billingclient.api.Purchase;
import com.appsflyer.AppsFlyerLib;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

/**
 * Forwards the app's events to AppsFlyer and Firebase Analytics.
 */
public class ZKIKCTAnalytics {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final ZKIKCTAnalytics instance = new ZKIKCTAnalytics();
    /**
     * Read only inside init_FirebaseSDK: true turns collection off, and a later change takes
     * effect only when that init runs again.
     */
    public static boolean firebase_update_stop = false;
    private Context mContext;
    private FirebaseAnalytics mFirebaseAnalytics;

    public static ZKIKCTAnalytics getInstance() {
        return instance;
    }

    public void ZKIKCT_init_ZKIKCT_AF_ZKIKCT_SDK(Context context) {
        // The application context is kept so the singleton holds no Activity.
        mContext = context.getApplicationContext();
        AppsFlyerLib.getInstance().start(mContext, ZKIKCTArg.appsflyer_dev_key);
    }

    public void init_FirebaseSDK(Context context) {
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
        // Collection is enabled unless firebase_update_stop was set before this call.
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(!firebase_update_stop);
    }

    public void firebase_event(String name, Bundle params) {
        // Throws NullPointerException if init_FirebaseSDK has not run.
        mFirebaseAnalytics.logEvent(name, params);
    }

    public void appsflyer_event(String name, Map<String, Object> values) {
        AppsFlyerLib.getInstance().logEvent(mContext, name, values);
    }

    public void analytics_appsFlyer(Purchase purchase, String key, Double price, String currency) {
        // The price goes through String.valueOf, so 4.99 is sent as "4.99" and a null price as
        // "null"; the signature and original JSON come from the Purchase.
        AppsFlyerLib.getInstance().validateAndLogInAppPurchase(mContext, key, purchase.getSignature(), purchase.getOriginalJson(), String.valueOf(price), currency, null);
    }

    public void analytics_firebase(Double price, String currency) {
        Bundle bundle = new Bundle();
        // putDouble unboxes the price, so a null price throws NullPointerException here.
        bundle.putDouble(FirebaseAnalytics.Param.VALUE, price);
        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.PURCHASE, bundle);
    }
}
