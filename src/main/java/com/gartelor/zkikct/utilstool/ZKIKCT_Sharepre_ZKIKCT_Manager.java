/*
 * Stores and reads string values by key. Values live either in private SharedPreferences files
 * chosen from a CacheName or, for reads only, in the application's manifest meta-data. The static
 * entry points build a fresh instance and delegate to the instance methods, which hold the logic.
 * A set with ManifestXML writes nothing, and a null or empty key returns without touching storage.
 */
package com.gartelor.zkikct.utilstool;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ZKIKCT_Sharepre_ZKIKCT_Manager { //sharedprefencetool
    /**
     * Builds a new manager on each call, which is cheap because it has no instance fields, and
     * delegates to it.
     */
    public static void setValueNameKeyCacheType(Context context, CacheName cacheName, String key, String value, CacheType cacheType)
    {
        ZKIKCT_Sharepre_ZKIKCT_Manager  manager =new ZKIKCT_Sharepre_ZKIKCT_Manager();
        manager.setValueNameKeyCacheType2(context,cacheName,key,value,cacheType);
    }

    public void setValueNameKeyCacheType2(Context context, CacheName cacheName, String key, String value, CacheType cacheType)
    {
        if(cacheType== CacheType.SP)
        {
            // These checks run before the switch, which would throw NullPointerException on a null
            // enum. An empty key is also rejected, while a null value is stored as empty, so reads
            // cannot tell the two apart.
            if(cacheName==null||key==null) return;
            if(key.equals("") ) return;
            if(value==null)value="";

            String reference="";

            switch (cacheName)
            {
                // Maps each name to a preferences file. Urls has no case of its own, so it shares
                // the file named default.
                case IdfaS: reference="idfas";break;
                case GPayOrders: reference="gpayorders";break;
                case LanType: reference="lantype";break;
                default:
                    reference="default";break;
            }

            // MODE_PRIVATE, matching the read. apply() writes to disk asynchronously,
            // but reads in this process see the new value at once.
            SharedPreferences.Editor editor = context.getSharedPreferences(reference, Context.MODE_PRIVATE).edit();
            editor.putString(key, value);
            // Both the set and get paths derive the file name from the same switch. A new constant
            // needs matching cases in both, or its writes and reads go to the default file.
            editor.apply();
        }
    }

    public static String getValueNameKeyCacheType(Context context, CacheName cacheName, String key,  CacheType cacheType)
    {
        ZKIKCT_Sharepre_ZKIKCT_Manager  manager =new ZKIKCT_Sharepre_ZKIKCT_Manager();
        return manager.getValueNameKeyCacheType2(context,cacheName,key,cacheType);
    }


    public String getValueNameKeyCacheType2(Context context, CacheName cacheName, String key, CacheType cacheType)
    {
        // The key is checked before the cache type, so a null or empty key returns empty even for
        // ManifestXML.
        if(key==null) return "";
        if(key.equals("")) return "";

        String value="";
        if(cacheType== CacheType.SP)
        {
            if(cacheName==null) return "";
            String reference="";

            switch (cacheName)
            {
                case IdfaS: reference="idfas";break;
                case GPayOrders: reference="gpayorders";break;
                case LanType: reference="lantype";break;
                default:
                    reference="default";break;
            }

            SharedPreferences prefs = context.getSharedPreferences(reference, Context.MODE_PRIVATE);
            // A missing key comes back as the empty string rather than null.
            value = prefs.getString(key, "");
        }

        // A null or unrecognized cacheType matches neither branch and returns the empty string,
        // and cacheName is not consulted for the manifest lookup.
        if(cacheType == CacheType.ManifestXML)
        {

            try {
                ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                // Bundle.getString returns null when the entry is absent or is not stored as a
                // String, for example an integer meta-data value. With no meta-data at all the
                // bundle itself is null, and the result is null too.
                value = appInfo.metaData == null ? null : appInfo.metaData.getString(key);
            } catch (PackageManager.NameNotFoundException e) {

            }
        }

        // If getApplicationInfo fails with NameNotFoundException, the result is the empty string,
        // because value keeps its initial value.
        return  value;
    }

    public enum CacheType {
        SP,//sharedpreferance
        ManifestXML,
    }

    /**
     * Adding a constant means updating both switch statements, or the new name falls through to
     * the default file.
     */
    public enum CacheName {

        IdfaS,
        GPayOrders,
        LanType,
        Urls,


    }


    public static final String Key_pa="pa";
    public static final String Key_ux="ux";
    public static final String Key_idfa="idfa";
    public static final String Key_androidid="androidid";
    public static final String Key_jydid="jydid";
    public static final String Key_language_type="language_type";




}
