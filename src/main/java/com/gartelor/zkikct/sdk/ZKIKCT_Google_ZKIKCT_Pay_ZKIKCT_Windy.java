/*
 * Runs a one-item purchase through Google Play Billing for an order issued by a backend.
 * request_ZKIKCT_sku_ZKIKCT_from_ZKIKCT_jserver fetches the order's product id, type and cid.
 * initGooglePay then connects a BillingClient, queryPurchases looks up the product details, and
 * startPay opens the purchase screen. Play returns the result to onPurchasesUpdated, which posts
 * each purchase token to the server. After the server accepts it, handlePurchase consumes the
 * purchase and reports its price to analytics. mActivity, mListener, temp_safecode and retry_num
 * are shared by these asynchronous steps, so the request method has to run first to set them.
 */
package com.gartelor.zkikct.sdk;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.gartelor.zkikct.ZKIKCTCode;
import com.gartelor.zkikct.net.ZKIKCT_Http_ZKIKCT_Request_ZKIKCT;
import com.gartelor.zkikct.utilstool.ZKIKCT_Log;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Manager;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class ZKIKCT_Google_ZKIKCT_Pay_ZKIKCT_Windy implements PurchasesUpdatedListener {

    private static final String TAG = "ZKIKCT_Google_ZKIKCT_Pay_ZKIKCT_Windy";
    /**
     * Order cid copied from the server response by the request callback.
     */
    private String mCid;
    private Double mMoney;
    /**
     * Receives every outcome string. Several callbacks call it without a null check, so it has to
     * be set before any billing or HTTP callback fires.
     */
    public ZKIKCT_Pay_ZKIKCT_Status mListener;
    public Activity mActivity;


    /**
     * Created lazily by the first initGooglePay call and reused after that. This object is its
     * purchase listener.
     */
    private BillingClient mBillingClient;

    /**
     * Stores the activity and listener, then GETs the cached "pa" URL with sn set to the order's
     * safeCode. Depending on the reply it either reports an error code or continues into
     * initGooglePay.
     */
    public void request_ZKIKCT_sku_ZKIKCT_from_ZKIKCT_jserver(ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model viewModel, Activity activity, ZKIKCT_Pay_ZKIKCT_Status listener) {

        mActivity = activity;
        mListener = listener;

        String safecode = viewModel.safeCode;
        // onPurchasesUpdated receives only purchases, not the order, so the safeCode is kept here
        // to tie the coming purchase back to this server order.
        temp_safecode = safecode;
        Map<String, Object> params = new HashMap<>();
        params.put("sn", safecode);
        ZKIKCTCode.code5();

        String path = ZKIKCT_Sharepre_ZKIKCT_Manager.getValueNameKeyCacheType(mActivity, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.Urls, "pa", ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP);

        new ZKIKCT_Http_ZKIKCT_Request_ZKIKCT("GET", path, params) {

            @Override
            protected void onHttpRequestOnFailed() {
                // A network failure reports "405", the same code used for an unreadable response.
                mListener.onError("405");
            }

            @Override
            protected void onHttpRequestOnSuccess(Response response) throws IOException, JSONException {
                try {
                    String s = response.body().string();
                    ZKIKCT_Log.i(TAG, "onBillingSetupFinished code yWdEventMessageAction+ yWdEventMessageAction status =" + s);
                    // The reply must contain data.goodsid, cid, skutype, status and money. Any
                    // missing key throws JSONException and ends in "405".
                    JSONObject jObject = new JSONObject(s);
                    JSONObject data = jObject.getJSONObject("data");
                    String goodsid = data.getString("goodsid");
                    String cid = data.getString("cid");
                    String skutype = data.getString("skutype");
                    int status = data.getInt("status");
                    String money = data.getString("money");
                    mCid = data.getString("cid");
                    ZKIKCTCode.code4();
                    mMoney = Double.parseDouble(money);
                    // Status 0 means the server refused the order ("402"). Any other value
                    // continues, but an empty goodsid still stops with "403".
                    if (status == 0) {
                        mListener.onError("402");
                    } else {
                        if (goodsid.equals("")) {
                            mListener.onError("403");
                        } else {
                            // skutype is used as the type number: 1 means INAPP and 2 means SUBS.
                            // For example, goodsid "gem_6", skutype "1" and cid "c9" lead to
                            // initGooglePay("gem_6", 1, "c9").
                            if (!skutype.equals("")) {
                                initGooglePay(goodsid, Integer.parseInt(skutype), cid);
                            } else {
                                // When skutype is empty, the type defaults to in-app and the
                                // current time in milliseconds is passed instead of the cid.
                                long currentTime = System.currentTimeMillis();
                                String time = String.valueOf(currentTime);
                                initGooglePay(goodsid, 1, time);
                                ZKIKCTCode.code3();
                            }
                        }
                    }
                } catch (JSONException | IOException e) {
                    ZKIKCTCode.code3();
                    mListener.onError("405");
                }

            }
        };

    }

    /**
     * Outcome callback. Error and cancel strings start with a three-digit code from 402 to 412,
     * and success starts with "200".
     */
    interface ZKIKCT_Pay_ZKIKCT_Status {

        void onCancel(String s);

        void onError(String s);

        void onSuccess(String s);
    }

    /**
     * 初始化内购连接
     *
     * @param purchaseId 商品id
     * @param type       商品类型: 1 为 inapp, 2 为 subs
     */
    public void initGooglePay(final String purchaseId, final Integer type, final String jycidtoken) {

        // Built once per instance. Later calls reuse it, keeping the same purchase listener.
        if (mBillingClient == null) {
            mBillingClient = BillingClient.newBuilder(mActivity).enablePendingPurchases().setListener(this).build();
            ZKIKCTCode.code5();
        }

        // When the client is already connected, the connection step is skipped and the product is
        // queried directly.
        if (mBillingClient.isReady()) {
            queryPurchases(purchaseId, type, jycidtoken);
            ZKIKCTCode.code2();
            ZKIKCTCode.code5();
        } else {
            //google play billing client connect
            mBillingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult billingResult) {
                    ZKIKCT_Log.e(TAG, "onBillingSetupFinished code = " + billingResult.getResponseCode() + " ,  msg = " + billingResult.getDebugMessage());
                    int responseCode = billingResult.getResponseCode();
                    // Only an OK setup result continues. Any other code reports "406" followed by
                    // the product id text.
                    if (responseCode == BillingClient.BillingResponseCode.OK) {
                        queryPurchases(purchaseId, type, jycidtoken);
                        ZKIKCTCode.code2();
                    } else {
                        String msg = "查询sku=" + purchaseId + "失败,建立Google Play连接失败,请检查网络";
                        ZKIKCT_Log.e(TAG, msg);
                        mListener.onError("406" + msg);
                    }
                }

                @Override
                public void onBillingServiceDisconnected() {
                    // Nothing reconnects here. The next initGooglePay call sees isReady() as false
                    // and starts a new connection.
                    ZKIKCTCode.code2();
                }
            });
        }
    }

    /**
     * 查询商品id
     *
     * @param purchaseId 商品id
     * @param type       商品类型: 1 为 inapp, 2 为 subs
     */
    private void queryPurchases(final String purchaseId, final Integer type, final String jycidtoken) {
        ZKIKCT_Log.i(TAG, "接收到传入的sku = " + purchaseId + ",请仔细检查是否与Google Play后台配置匹配");
        // The list holds the product id and the third argument. Only the entry whose getSku equals
        // purchaseId is used below.
        List<String> skuList = new ArrayList<>();
        skuList.add(purchaseId);
        skuList.add(jycidtoken);
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList);
        ZKIKCTCode.code5();
        // A type other than 1 or 2 leaves the SKU type unset on the params.
        if (type == 1) {
            params.setType(BillingClient.SkuType.INAPP);
        } else if (type == 2) {
            params.setType(BillingClient.SkuType.SUBS);
        }
        ZKIKCTCode.code6();
        mBillingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
            @Override
            public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsList) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && skuDetailsList != null) {
                    SkuDetails skuDetails = null;
                    // The loop keeps the last entry matching purchaseId. With no match, skuDetails
                    // stays null and "407" is reported.
                    for (SkuDetails itemSkuDetails : skuDetailsList) {
                        if (purchaseId.equals(itemSkuDetails.getSku())) {
                            ZKIKCTCode.code6();
                            skuDetails = itemSkuDetails;
                        }
                    }
                    if (skuDetails != null) {
                        startPay(skuDetails);
                    } else {
                        if (mListener != null) {
                            String msg = "查询sku=" + purchaseId + "失败,skuDetails=null";
                            ZKIKCT_Log.e(TAG, msg);
                            mListener.onError("407," + msg);
                            ZKIKCTCode.code6();
                        }
                    }
                } else {
                    // This branch covers a non-OK result or a null list. It reports "408" with the
                    // response code and debug message.
                    if (mListener != null) {
                        String msg = "查询商品id结果码 = " + billingResult.getResponseCode() + " ,  如果非OK则报错原因为 = " + billingResult.getDebugMessage() + " , skuDetailsList = " + skuDetailsList;
                        ZKIKCT_Log.e(TAG, msg);
                        mListener.onError("408," + msg);
                        ZKIKCTCode.code6();
                    }
                }
            }
        });
    }

    /**
     * 开始支付
     *
     * @param skuDetails 要购买的商品详情
     */
    private void startPay(SkuDetails skuDetails) {
        // launchBillingFlow only opens the purchase screen. The outcome arrives later in
        // onPurchasesUpdated.
        BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build();
        mBillingClient.launchBillingFlow(mActivity, billingFlowParams);
        ZKIKCT_Log.i(TAG, "正在发起购买请求,等待Google Play支付回调");
        // Stores the product's original JSON under its sku, so handlePurchase can rebuild
        // SkuDetails for price reporting after consumption.
        ZKIKCT_Sharepre_ZKIKCT_Utils.setSkuDetailsForSku(skuDetails.getSku(), skuDetails.getOriginalJson());
        ZKIKCTCode.code7();
    }

    /**
     * Posts fixed field values to the literal path "/gfo/vbr" and logs the reply. It uses the same
     * retry_num counter and five-second retry as uploadIapTokenToServer.
     */
    private void test() {
        Map<String, Object> params = new HashMap<>();
        params.put("gpayorderid", "");
        params.put("devpayload", "");
        ZKIKCTCode.code7();
        params.put("gpaytime", "");
        params.put("sku", "com.gartelor.zkikct.6");
        params.put("gpaytoken", "");
        ZKIKCTCode.code7();
        params.put("sn", "xxx");
        params.put("paychannel", "23");

        new ZKIKCT_Http_ZKIKCT_Request_ZKIKCT("POST", "/gfo/vbr", params) {

            @Override
            protected void onHttpRequestOnFailed() {
                ZKIKCT_Log.d(TAG, "onHttpRequestOnFailed");
                // A retry_num of 99 marks the retries as used up, so later failures do nothing.
                if (retry_num != 99) {
                    ZKIKCTTask.getInstance().delayTask(5, new ZKIKCTTask.DelayListener() {
                        @Override
                        public void end() {
                            // Starting from 3, failures at 3, 2 and 1 each decrement the counter
                            // and resend. The failure at 0 reports "411" and sets 99, giving four
                            // requests in total, five seconds apart.
                            if (retry_num < 1) {
                                mListener.onError("411" + "," + "校验支付凭证失败,或网络不可达");
                                retry_num = 99;
                            } else {
                                retry_num = retry_num - 1;
                                test();
                                ZKIKCT_Log.i(TAG, "412" + "," + "校验支付凭证失败,或网络不可达，间隔5秒重试后结束");
                            }
                        }
                    });
                }
            }

            @Override
            protected void onHttpRequestOnSuccess(Response response) throws IOException, JSONException {
                ZKIKCTCode.code7();
                ZKIKCT_Log.d(TAG, "onHttpRequestOnSuccess");
                try {
                    String s = response.body().string();
                    ZKIKCT_Log.d(TAG, "onHttpRequestOnSuccess s = " + s);
                } catch (Exception e) {
                    ZKIKCT_Log.d(TAG, "onHttpRequestOnSuccess e = " + e);
                }
            }
        };
    }

    /**
     * 支付结果回调
     *
     * @param billingResult 支付结果
     * @param purchases     本次回调的订单列表
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        ZKIKCT_Log.i(TAG, "支付回调 code = " + billingResult.getResponseCode() + " , msg = " + billingResult.getDebugMessage());
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // The safeCode is saved under the Play order id. The recovery branches below look
                // it up again with getOrderId.
                ZKIKCT_Sharepre_ZKIKCT_Utils.saveOrderId(temp_safecode, purchase.getOrderId());
                uploadIapTokenToServer(temp_safecode, purchase);
                ZKIKCTCode.code7();
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user cancel goes to onCancel with "409", not onError.
            ZKIKCT_Log.e(TAG, "收到Google Play支付回调,用户取消购买,msg = " + billingResult.getDebugMessage());
            if (mListener != null) {
                mListener.onCancel("409," + "收到Google Play支付回调,用户取消购买,msg = " + billingResult.getDebugMessage());
                ZKIKCTCode.code7();
            }

        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            // 处理已支付但未消耗商品
            Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            // Owned INAPP purchases are re-uploaded, so server verification and consumption can
            // free an item that was paid for but never consumed. If this query is not OK, the
            // branch ends without calling the listener.
            if (queryPurchase.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
                for (Purchase purchase : queryPurchases) {
                    uploadIapTokenToServer(ZKIKCT_Sharepre_ZKIKCT_Utils.getOrderId(purchase.getOrderId()), purchase);
                    ZKIKCTCode.code7();
                }
            }

        } else {
            // 收到支付错误回调的时候 , 会有两种可能性
            // 一种是真的支付失败
            // 一种是本地商品在Google Play后台注册了,但是在支付时并未进行consume消除该订单
            // 需要对query出来的订单再次consume一次
            Purchase.PurchasesResult queryPurchase = mBillingClient.queryPurchases(BillingClient.SkuType.INAPP);
            // "410" is reported only when the owned-purchase query itself fails. An OK query with
            // an empty list ends without any callback.
            if (queryPurchase.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                List<Purchase> queryPurchases = queryPurchase.getPurchasesList();
                for (Purchase purchase : queryPurchases) {
                    uploadIapTokenToServer(ZKIKCT_Sharepre_ZKIKCT_Utils.getOrderId(purchase.getOrderId()), purchase);
                    ZKIKCTCode.code7();
                }
            } else {
                ZKIKCT_Log.e(TAG, "收到Google Play支付回调,用户支付失败，可能是已支付未消耗这种情况,msg = " + billingResult.getDebugMessage());
                if (mListener != null) {
                    mListener.onError("410," + "收到Google Play支付回调,用户支付失败，可能是已支付未消耗这种情况,msg = " + billingResult.getDebugMessage());
                    ZKIKCTCode.code7();
                }
            }
        }

    }

    /**
     * POSTs the Play order id, payload, time, sku and token, plus sn and paychannel "23", to the
     * cached "ux" URL. Failures retry as in test. Success calls onSuccess and then consumes the
     * purchase.
     */
    private void uploadIapTokenToServer(final String safecode, final Purchase purchase) {
        ZKIKCT_Log.d(TAG, "safecode = " + safecode);
        ZKIKCTCode.code7();
        Map<String, Object> params = new HashMap<>();
        params.put("gpayorderid", purchase.getOrderId());
        params.put("devpayload", purchase.getDeveloperPayload());
        long value = purchase.getPurchaseTime();
        ZKIKCTCode.code7();
        // The purchase time is sent as a milliseconds string.
        params.put("gpaytime", String.valueOf(value));
        params.put("sku", purchase.getSku());
        params.put("gpaytoken", purchase.getPurchaseToken());
        ZKIKCTCode.code7();
        params.put("sn", safecode);
        params.put("paychannel", "23");

        String path = ZKIKCT_Sharepre_ZKIKCT_Manager.getValueNameKeyCacheType(mActivity, ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.Urls, "ux", ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP);

        ZKIKCT_Log.i(TAG, path);
        ZKIKCTCode.code7();
        new ZKIKCT_Http_ZKIKCT_Request_ZKIKCT("POST", path, params) {

            @Override
            protected void onHttpRequestOnFailed() {
                // retry_num is shared by every upload on this instance and is reset to 3 only in
                // handlePurchase. After one exhausted series leaves it at 99, later upload
                // failures are ignored until a purchase succeeds.
                if (retry_num != 99) {
                    ZKIKCTTask.getInstance().delayTask(5, new ZKIKCTTask.DelayListener() {
                        @Override
                        public void end() {
                            if (retry_num < 1) {
                                mListener.onError("411" + "," + "校验支付凭证失败,或网络不可达");
                                retry_num = 99;
                            } else {
                                retry_num = retry_num - 1;
                                uploadIapTokenToServer(safecode, purchase);
                                ZKIKCT_Log.i(TAG, "412" + "," + "校验支付凭证失败,或网络不可达，间隔5秒重试后结束");
                            }
                        }
                    });
                }

            }

            @Override
            protected void onHttpRequestOnSuccess(Response response) throws IOException, JSONException {
                try {
                    String s = response.body().string();
                    ZKIKCT_Log.d(TAG, "onHttpRequestOnSuccess s = " + s);
                } catch (Exception e) {
                    ZKIKCT_Log.d(TAG, "onHttpRequestOnSuccess e = " + e);
                }
                // Any successful HTTP reply counts as verified. The body is only logged.
                mListener.onSuccess("200,校验支付凭证,成功");

                // Consumption happens only after the server accepts the purchase. An unaccepted
                // purchase stays owned and can come back through the ITEM_ALREADY_OWNED or error
                // branches.
                handlePurchase(purchase);

                ZKIKCTCode.code7();
            }
        };
    }

    /**
     * Holds the safeCode of the latest request, so each instance tracks one pending order and a
     * new request overwrites it.
     */
    private String temp_safecode;
    /**
     * Number of resends left after a failed upload.
     */
    private int retry_num = 3;


    /**
     * Resets the retry counter, then consumes the purchase token so the product can be bought
     * again.
     */
    private void handlePurchase(final Purchase purchase) {
        retry_num = 3;
        ConsumeParams consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
        ConsumeResponseListener consumeResponseListener = new ConsumeResponseListener() {

            @Override
            public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    ZKIKCT_Log.i(TAG, "结束内购:消费成功,用户可重新发起新的购买,code = " + billingResult.getResponseCode());
                    // Drops the order-id mapping saved in onPurchasesUpdated.
                    ZKIKCT_Sharepre_ZKIKCT_Utils.removeOrderId(purchase.getOrderId());
                    ZKIKCTCode.code7();
                    String detailsJStr = ZKIKCT_Sharepre_ZKIKCT_Utils.getSkuDetailsForSku(purchase.getSku());

                    // Null when startPay never stored details for this sku. In that case analytics
                    // are skipped and only a log line is written.
                    if (detailsJStr != null) {
                        try {
                            SkuDetails sku = new SkuDetails(detailsJStr);
                            // Every character except digits and dots is removed, so "US$4.99"
                            // becomes "4.99" and parses to 4.99.
                            String result = sku.getPrice().replaceAll("[^0-9.]", "");
                            Double price = Double.parseDouble(result);
                            ZKIKCTAnalytics.getInstance().analytics_appsFlyer(purchase, ZKIKCTArg.google_public_rsa, price, sku.getPriceCurrencyCode());
                            ZKIKCTAnalytics.getInstance().analytics_firebase(price, sku.getPriceCurrencyCode());
                            ZKIKCTCode.code7();
                        } catch (JSONException e) {
                            ZKIKCT_Log.e(TAG, "上报统计平台时无法获取转换正确参数导致失败,code = 1");
                        }

                    } else {
                        ZKIKCT_Log.e(TAG, "上报统计平台时无法取出参数导致失败,code = 2");
                    }
                } else {
                    // A consume failure is only logged. The listener has already received
                    // onSuccess at this point.
                    ZKIKCT_Log.e(TAG, "结束内购:消费失败,客户端不再进行补单,需要用户联系客服处理, code = " + billingResult.getResponseCode() + ",msg = " + billingResult.getDebugMessage());
                    ZKIKCTCode.code8();
                }
            }
        };
        mBillingClient.consumeAsync(consumeParams, consumeResponseListener);

    }

}
