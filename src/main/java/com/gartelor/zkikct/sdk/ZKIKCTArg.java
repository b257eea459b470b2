/*
 * ZKIKCT_get_ZKIKCT_Arg reads three settings from the application's manifest meta-data into public
 * static fields that other classes read directly. It uses ZKIKCT_Device_ZKIKCT_Info's context, so
 * that class must be initialized first. Until the load runs, all three fields are null.
 */
package com.gartelor.zkikct.sdk;

import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Manager;

/**
 * The service settings that the manifest's meta-data gives.
 */
public class ZKIKCTArg {
    /**
     * Stays null when the meta-data lacks the key or stores a non-string value.
     */
    public static String server_client_id;
    public static String google_public_rsa;
    public static String appsflyer_dev_key;

    public static void ZKIKCT_get_ZKIKCT_Arg() {
        server_client_id = metaData("server_client_id");
        google_public_rsa = metaData("google_public_rsa");
        appsflyer_dev_key = metaData("appsflyer_dev_key");
    }

    private static String metaData(String key) {
        // The cacheName is null because the ManifestXML path ignores it.
        return ZKIKCT_Sharepre_ZKIKCT_Manager.getValueNameKeyCacheType(ZKIKCT_Device_ZKIKCT_Info.getContext(), null, key, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.ManifestXML);
    }
}
