/*
 * switchLanguageByLocale picks "zh" when the device language is exactly "zh" and "en" otherwise,
 * stores that choice in the "lantype" preferences file and sets a static flag. Every text getter
 * passes its two literals through text(), which returns the Chinese one only while the flag is
 * set. The flag is never read back from the stored value, so until the switch runs in a process,
 * every getter returns English.
 */
package com.gartelor.zkikct.utilstool;

import android.content.Context;

/**
 * The app's texts, in Chinese or English as the device locale picks.
 */
public class ZKIKCT_MainLang_ZKIKCT_Class {
    /**
     * False at each process start, whatever was stored earlier.
     */
    private static boolean chinese = false;

    public static void switchLanguageByLocale(Context context) {
        // Only the exact code "zh" selects Chinese; "fr" or any other language becomes "en".
        String language = ZKIKCT_Device_ZKIKCT_Info.getLanguage(context).equals("zh") ? "zh" : "en";
        // Saved under Key_language_type in the LanType cache, which maps to the "lantype" file.
        ZKIKCT_Sharepre_ZKIKCT_Manager.setValueNameKeyCacheType(context, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.LanType, ZKIKCT_Sharepre_ZKIKCT_Manager.Key_language_type, language, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP);
        chinese = language.equals("zh");
    }

    private static String text(String zh, String en) {
        // Read at call time, so a text fetched before the switch stays in the old language.
        return chinese ? zh : en;
    }

    /**
     * Each getter below follows this pattern; a new text needs its own getter with both languages,
     * since nothing falls back from one to the other.
     */
    public static String getOrderWrongStr() {
        return text("订单信息有误", "The order details are wrong");
    }

    public static String getServerErrorStr() {
        return text("服务器返回错误，请重试", "The server answered with an error, please try again");
    }

    public static String getServerUnreachableStr() {
        return text("无法连接服务器，请检查网络", "Cannot reach the server, please check the network");
    }

    public static String getCheckingNetworkStr() {
        return text("正在检测网络", "Checking the network");
    }

    public static String getPressBackAgainStr() {
        return text("再按一次返回键退出", "Press back again to exit");
    }

    public static String getVerifyingPaymentStr() {
        return text("正在校验支付", "Verifying the payment");
    }

    public static String getPaymentUnverifiedStr() {
        return text("支付未能校验，请联系客服", "The payment could not be verified, please contact support");
    }

    public static String getOrderClosedStr() {
        return text("订单已关闭", "The order is closed");
    }

    public static String getFacebookLoginFailedStr() {
        return text("Facebook登入失败", "Facebook login failed");
    }

    public static String getPayRequestFailedStr() {
        return text("支付请求失败", "The payment request failed");
    }

    public static String getGooglePlayUnreachableStr() {
        return text("无法连接Google Play", "Cannot reach Google Play");
    }

    public static String getProductNotFoundStr() {
        return text("未找到商品", "Product not found");
    }

    public static String getProductQueryFailedStr() {
        return text("商品查询失败", "The product query failed");
    }

    public static String getPaymentDoneStr() {
        return text("支付成功", "Payment done");
    }

    public static String getPaymentCancelledStr() {
        return text("支付已取消", "Payment cancelled");
    }

    public static String getPaymentFailedStr() {
        return text("支付失败", "Payment failed");
    }

    public static String getNetworkConnectedStr() {
        return text("网络已连接，正在加载", "Network connected, loading");
    }
}
