/*
 * Static helpers report device and app facts such as OS level, model, locale, time zone, app
 * version and package name, most read straight from Android APIs. init stores the application
 * context that the device id, advertising id and AppsFlyer id methods rely on; the others take a
 * Context or need none. The device id and the advertising id are kept as strings in the "idfas"
 * preferences file through ZKIKCT_Sharepre_ZKIKCT_Manager, whose reads return "" for a missing
 * key.
 */
package com.gartelor.zkikct.utilstool;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.appsflyer.AppsFlyerLib;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

public class ZKIKCT_Device_ZKIKCT_Info {
    /**
     * Null until init runs, and every method that uses it throws NullPointerException before then.
     */
    private static Context mContext;

    public static void init(Context context) {
        mContext = context.getApplicationContext();
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * The device id: made once, then kept.
     */
    public static String getJyDid() {
        String did = getIdfas(ZKIKCT_Sharepre_ZKIKCT_Manager.Key_jydid);
        // The preference getter returns "" for a missing key, so "" means no id has been made yet.
        if (did.equals("")) {
            // A random UUID such as a 36-character hyphenated string, kept until the app's data is
            // cleared.
            did = UUID.randomUUID().toString();
            setIdfas(ZKIKCT_Sharepre_ZKIKCT_Manager.Key_jydid, did);
        }
        return did;
    }

    public static void setAdvertId(String advertId) {
        // A null id is stored as "", so getAdvertId returns "" both when none was set and after a
        // null.
        setIdfas(ZKIKCT_Sharepre_ZKIKCT_Manager.Key_idfa, advertId);
    }

    public static String getAdvertId() {
        return getIdfas(ZKIKCT_Sharepre_ZKIKCT_Manager.Key_idfa);
    }

    private static String getIdfas(String key) {
        // IdfaS maps to the "idfas" preferences file.
        return ZKIKCT_Sharepre_ZKIKCT_Manager.getValueNameKeyCacheType(mContext, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.IdfaS, key, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP);
    }

    private static void setIdfas(String key, String value) {
        ZKIKCT_Sharepre_ZKIKCT_Manager.setValueNameKeyCacheType(mContext, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.IdfaS, key, value, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP);
    }

    public static String getSdkVersion() {
        // The API level as text, for example "33".
        return String.valueOf(Build.VERSION.SDK_INT);
    }

    public static String getDName() {
        return Build.DEVICE;
    }

    public static String getModelName() {
        return Build.MODEL;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getCountry() {
        // The ISO country code, for example "US", or "" when the locale has none.
        return Locale.getDefault().getCountry();
    }

    public static String getTimezone() {
        // A zone ID such as "America/New_York".
        return TimeZone.getDefault().getID();
    }

    public static String getLanguage(Context context) {
        // getLocales needs API level 24; the first locale's language, so zh-CN and zh-TW both give
        // "zh".
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    public static String getAppVersion(Context context) {
        try {
            // versionName can be null when the manifest declares none.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getBundleId(Context context) {
        return context.getPackageName();
    }

    public static String getAppsFlyerId() {
        // Uses the context from init.
        return AppsFlyerLib.getInstance().getAppsFlyerUID(mContext);
    }
}
