/*
 * Keeps two private SharedPreferences files in static fields. One maps Google Play order ids to
 * this program's own order ids, and the other maps a SKU to a stored details string. init must run
 * before any other method, or the fields are still null and each call throws NullPointerException.
 */
package com.gartelor.zkikct.utilstool;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 提供一些在此程序用到的本地工具方法。可以根据自己的喜好或者项目需要提供其他类似方法。
 *
 */
public class ZKIKCT_Sharepre_ZKIKCT_Utils {
    private static final String TAG = "ZKIKCT_Sharepre_ZKIKCT_Utils";

    private static final String ORDER_KEY = "ORDER";
    public static String SKU_DETAILS = "skudetails";
    private static final int CONTEXT_MODE = Context.MODE_PRIVATE;
    private static SharedPreferences orderCached;
    private static SharedPreferences skuDetailsSp;

    public static void init(Context context) {
        orderCached = context.getSharedPreferences(ORDER_KEY, CONTEXT_MODE);

        skuDetailsSp =  context.getSharedPreferences(SKU_DETAILS, CONTEXT_MODE);

    }

    /**
     * 存储本程序生成的orderid与google的orderid的关联关系
     */
    public static void saveOrderId(String cid, String google) {
        ZKIKCT_Log.d(TAG, "存储cid = " + cid + ", google order = " + google);
        SharedPreferences.Editor editor = orderCached.edit();
        // The Google id is the key and the local id is the value, so lookups run from Google's id
        // back to the local one. commit() writes synchronously and blocks until the write
        // finishes.
        editor.putString(google, cid);
        editor.commit();
    }

    /**
     * 根据google返回的orderid获取本程序生成的orderid
     *
     * @param google GooglePlay返回的orderId
     * @return 本程序生成的orderid，未找到时返回默认值
     */
    public static String getOrderId(String google) {
        // Returns a fixed placeholder string when the id was never saved or has been removed.
        return orderCached.getString(google, "acme_order_id_is_blank");
    }

    /**
     * 移除订单，注意：该订单ID必须是GooglePlay返回的订单ID
     */
    public static void removeOrderId(String googleOrderId) {
        ZKIKCT_Log.d(TAG, "移除google order = " + googleOrderId);
        SharedPreferences.Editor editor = orderCached.edit();
        editor.remove(googleOrderId);
        editor.commit();
    }



    public static void setSkuDetailsForSku(String sku, String skudetails ){

        SharedPreferences.Editor editor = skuDetailsSp.edit();
        // Storing again for the same sku overwrites the earlier details.
        editor.putString(sku, skudetails);
        editor.commit();
    }

    public static String getSkuDetailsForSku(String sku ) {

        // Returns the empty string for an unknown sku.
        return skuDetailsSp.getString(sku,"");
    }




}
