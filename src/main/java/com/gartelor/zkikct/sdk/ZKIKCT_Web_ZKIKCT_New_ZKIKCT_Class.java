/*
 * Hosts one WebView whose page and resource loads pass through a process-wide cache interceptor,
 * and exposes a JavaScript bridge named yWdMessage so page scripts can start purchases, social
 * logins and analytics events. Payment requests from the page are parsed on the bridge and handed
 * back to the outer class through its protocol interface. The outer class starts the Google Pay
 * flow and receives the outcome through the pay-status callbacks. Each outcome is returned to the
 * page as window.iapPayCallback('msg') and, for known status prefixes, also shown as a toast.
 * ZKIKCT_init_ZKIKCT_Webview must run before loadUrl or any callback, because it creates the
 * handler, cache and WebView.
 */
package com.gartelor.zkikct.sdk;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.gartelor.zkikct.utilstool.ZKIKCT_Log;
import com.gartelor.zkikct.utilstool.ZKIKCT_MainLang_ZKIKCT_Class;

import java.io.File;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import ren.yale.android.cachewebviewlib.CacheType;
import ren.yale.android.cachewebviewlib.ResourceInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptor;
import ren.yale.android.cachewebviewlib.WebViewCacheInterceptorInst;

/**
 * Acts both as the pay-status listener handed to the Google Pay class and as the delegate of its
 * own JavaScript bridge, so purchase requests and their results meet in this one object.
 */
public class ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class implements ZKIKCT_Google_ZKIKCT_Pay_ZKIKCT_Windy.ZKIKCT_Pay_ZKIKCT_Status, ZKIKCT_Android_ZKIKCT_JS_ZKIKCT_Protocol {


    /**
     * Null until ZKIKCT_init_ZKIKCT_Webview creates it; every script callback below posts to it.
     */
    public WebView mWebView;

    /**
     * Comma-separated substrings; a navigation whose URL contains any non-empty entry is opened in
     * another app instead of the WebView.
     */
    public String mPayUrl = "";

    /**
     * Registered on the WebView as window.yWdMessage; its delegate and context are filled in
     * during init.
     */
    public ZKIKCT_Android_ZKIKCT_JS
            jsClass = new ZKIKCT_Android_ZKIKCT_JS();
    /**
     * Each entry is run as a javascript: URL after every page finish, so it must be assigned a
     * non-null array before the first page loads.
     */
    public String[] webjsArr;

    /**
     * Receives every touch on the WebView from the listener set in init.
     */
    private ZKIKCT_Main_ZKIKCT_Webview_ZKIKCT_Interface mWebviewinterface;

    /**
     * Used for the Google sign-in client and its startActivityForResult call.
     */
    private Activity mActivity;

    /**
     * Used for toasts, external intents and the cache directory; payment and Facebook login cast
     * it to Activity, so it must be one.
     */
    private Context mContext;
    /**
     * Bound to the main looper so toasts and script calls from the pay callbacks run on the UI
     * thread whatever thread reports them.
     */
    private Handler handler;
    /**
     * Request code the Google sign-in result comes back with in mActivity's onActivityResult.
     */
    private static final int RC_SIGN_IN = 9001;
    /**
     * Static, yet assigned through this in init, so the most recent init sets it for every
     * instance; the Facebook login callback is registered on it.
     */
    private static CallbackManager callbackManager;

    public interface ZKIKCT_Main_ZKIKCT_Webview_ZKIKCT_Interface
    {
        void onTouch(View view, MotionEvent event);

        void openUrl(String url);
    }


    /**
     * Every success message reaches the page unchanged; only one starting with "200", such as
     * "200|order", also shows the payment-done toast.
     */
    @Override
    public void onSuccess(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                evaJS(msg);
                if(msg.startsWith("200")){
                    Toast.makeText(mContext, ZKIKCT_MainLang_ZKIKCT_Class.getPaymentDoneStr(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * The message goes to the page as is, and the cancelled toast appears only for a "409" prefix.
     */
    @Override
    public void onCancel(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                evaJS(msg);
                if(msg.startsWith("409")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getPaymentCancelledStr(),Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    /**
     * Each prefix is tested on its own, and 403 and 405 share one text, as do 412 and 413. A
     * message such as "404" is still passed to the page but shows no toast.
     */
    @Override
    public void onError(final String msg) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                evaJS(msg);
                if(msg.startsWith("401")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getPayRequestFailedStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("402")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getOrderClosedStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("403")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getOrderWrongStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("405")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getOrderWrongStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("406")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getGooglePlayUnreachableStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("407")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getProductNotFoundStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("408")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getProductQueryFailedStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("410")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getPaymentFailedStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("411")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getPaymentUnverifiedStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("412")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getVerifyingPaymentStr(),Toast.LENGTH_SHORT).show();
                }
                if(msg.startsWith("413")){
                    Toast.makeText(mContext,ZKIKCT_MainLang_ZKIKCT_Class.getVerifyingPaymentStr(),Toast.LENGTH_SHORT).show();
                }

            }
        });

    }




    /**
     * Order matters: mContext must be stored before initCache, which reads it, and the bridge must
     * be wired before the WebView is created and the bridge is registered.
     */
    @SuppressLint("JavascriptInterface")
    public void ZKIKCT_init_ZKIKCT_Webview(final Activity mActivity, Context mContext, ZKIKCT_Main_ZKIKCT_Webview_ZKIKCT_Interface jywebviewinterface, CallbackManager callbackManager) {
        this.mActivity = mActivity;
        this.mWebviewinterface = jywebviewinterface;
        this.mContext = mContext;
        this.handler = new Handler(Looper.getMainLooper());
        initCache();
        // Points the bridge back at this object, so bridge payment requests arrive at
        // HGAndroidJSProtocolGPayAction and parse errors at HGAndroidJSProtocolExceAction.
        jsClass.delegate = this;
        jsClass.mContext = mContext;
        // Writes the static field shared by all instances.
        this.callbackManager = callbackManager;
        mWebView = new WebView(mContext);
        mWebView.setWebViewClient(mWebViewClient);
        // Page scripts reach the bridge as window.yWdMessage.yIapWdMessageAction(...) and the
        // other annotated methods.
        mWebView.addJavascriptInterface(jsClass, "yWdMessage");
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources; the setting exists only from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }


        webSettings.setAllowContentAccess(true);
        // Pages loaded from file: URLs may not read other files or other origins, while general
        // file access stays enabled below.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //允许访问文件
        webSettings.setAllowFileAccess(true);

        //设置支持DOM 存储 API
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        //开启应用缓存
        webSettings.setAppCacheEnabled(true);
        // Together with overview mode, the page's viewport width is honoured and the page is
        // scaled to fit the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);

        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Lets page audio and video start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // Static setting, so it applies to every WebView in the process and follows the log debug
        // flag.
        WebView.setWebContentsDebuggingEnabled(ZKIKCT_Log.debug);
        mWebView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                jywebviewinterface.onTouch(v, event);
                // Returning false leaves the event for the WebView, so scrolling and clicks still
                // work after the host sees it.
                return false;
            }
        });

    }

    /**
     * Routes the load through the cache interceptor singleton; init must have run so mWebView
     * exists and the interceptor is configured.
     */
    public void loadUrl(String url) {
        WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, url);
    }

    /**
     * 初始化 Cache 设置
     */
    private void initCache() {
        // The cache lives under the app files directory in game_cache, capped at 1024*1024*1024 =
        // 1,073,741,824 bytes, with 30 s connect and 20 s read timeouts.
        WebViewCacheInterceptor.Builder builder = new WebViewCacheInterceptor.Builder(mContext);
        builder.setCachePath(new File(mContext.getFilesDir(), "game_cache"))
                .setCacheSize(1024 * 1024 * 1024)
                .setConnectTimeoutSecond(30)
                .setReadTimeoutSecond(20)
                .setCacheType(CacheType.FORCE);
        builder.setAssetsDir("game_local_assets");
        builder.setResourceInterceptor(new ResourceInterceptor() {
            @Override
            public boolean interceptor(String url) {
                return false;
            }
        });

        builder.isAssetsSuffixMod(true);
        // The interceptor is a singleton, so this configuration is shared by loadUrl, the
        // WebViewClient and onPageFinished; init precedes initAssetsData so the assets directory
        // set above is known.
        WebViewCacheInterceptorInst.getInstance().init(builder);
        WebViewCacheInterceptorInst.getInstance().initAssetsData();
    }

    // URLs containing any comma-separated entry of mPayUrl are opened outside the WebView
    private boolean checkScheme(String url) {

        if (url.equals("")) return false;

        // Example: with mPayUrl "alpha,,beta" the entries are "alpha", "" and "beta"; a URL
        // containing "beta" returns true.
        String[] payUrls = mPayUrl.split(",");

        for (String payUrl : payUrls) {
            // Empty entries are skipped because contains("") matches every URL and would send all
            // navigation outside the WebView.
            if (!payUrl.isEmpty() && url.contains(payUrl)) return true;

        }

        return false;

    }

    /**
     * Posted to the WebView so it runs on the UI thread; the message sits between single quotes
     * unescaped, so it must hold no single quote or line break. The script's return value is
     * ignored.
     */
    public void evaLoginJS(final String message) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String script = "window.logincallback(" + "'" + message + "'" + ")";
                mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });

            }
        });

    }
    /**
     * Same as evaLoginJS but calls window.iapPayCallback; used for pay outcomes and bridge error
     * codes.
     */
    private void evaJS(final String message) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String script = "window.iapPayCallback(" + "'" + message + "'" + ")";
                mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });

            }
        });

    }
    /**
     * Same as evaJS but writes the full script to the log before running it.
     */
    private void evaJS2(final String message) {
        mWebView.post(new Runnable() {
            @Override
            public void run() {
                String script = "window.iapPayCallback(" + "'" + message + "'" + ")";
                ZKIKCT_Log.d("ZKIKCT_Log:",script);
                mWebView.evaluateJavascript(script, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });

            }
        });

    }

    /**
     * Removes the app cache directory and everything inside it; the interceptor cache in the files
     * directory is not touched.
     */
    private void clearCache() {
        deleteFile(mContext.getCacheDir().getAbsoluteFile());
    }

    /**
     * Depth-first: a directory's children are removed before the directory itself, because delete
     * fails on a non-empty directory.
     */
    public void deleteFile(File file) {
        if (file.exists()) {// 判断文件是否存在
            if (file.isFile()) {// 判断是否是文件
                file.delete();
            } else if (file.isDirectory()) {// 否则如果它是一个目录
                File[] files = file.listFiles();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    deleteFile(files[i]);// 把每个文件 用这个方法进行迭代
                }
            }
            // For a plain file this is a second delete of an already removed file, which just
            // returns false.
            file.delete();// 删除文件或文件夹
        }

    }

    /**
     * Its annotated methods are called from a WebView background thread, not the UI thread, which
     * is why payment work is posted to the main looper.
     */
    class ZKIKCT_Android_ZKIKCT_JS{

        /**
         * Separate from the outer mContext but set to the same object in init; Facebook login
         * casts it to Activity.
         */
        public Context mContext;
        ZKIKCT_Android_ZKIKCT_JS_ZKIKCT_Protocol delegate;


        //支付
        @JavascriptInterface
        public void yIapWdMessageAction(String jsonStr) {

            // Parsing and the delegate call run on the main thread, so the pay flow and any toasts
            // start on the UI thread.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model model = new ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model();
                    try {
                        // Expects {"info":{"code","currency","preorderToken","orderToken"}}; any
                        // missing key throws, the page gets "403" and no payment starts.
                        JSONObject info = new JSONObject(jsonStr).getJSONObject("info");
                        model.safeCode = info.getString("code");
                        model.currency = info.getString("currency");
                        model.preorderToken = info.getString("preorderToken");
                        model.orderToken = info.getString("orderToken");

                    } catch (JSONException e) {
                        if(delegate != null){
                            delegate.HGAndroidJSProtocolExceAction("403");
                        }
                        return;
                    }
                    // An empty code sends "404" to the page instead of starting a purchase.
                    if (!model.safeCode.equals("")) {

                        if (delegate != null) {

                            delegate.HGAndroidJSProtocolGPayAction(model);

                        }

                    }else{
                        if(delegate != null){
                            delegate.HGAndroidJSProtocolExceAction("404");
                        }
                    }
                }
            });

        }

        @JavascriptInterface

        public void yWdLoginMessageAction(String loginJsonStr) {

            try {
                // A missing type or malformed JSON is only printed below; the page gets no
                // callback.
                String loginType = new JSONObject(loginJsonStr).getString("type");
                if (loginType.equals("fb")) {
                    // Logs out an existing session so the new login starts without it.
                    if(AccessToken.getCurrentAccessToken()!=null){
                        LoginManager.getInstance().logOut();
                    }
                    // mContext must be an Activity or this cast throws ClassCastException.
                    LoginManager.getInstance().logInWithReadPermissions((Activity) mContext, Arrays.asList("public_profile"));
                    // Registered again on every fb request, right after starting the login.
                    LoginManager.getInstance().registerCallback(callbackManager,
                            new FacebookCallback<LoginResult>() {
                                @Override
                                public void onSuccess(LoginResult loginResult) {
                                    // Token and user id are read from the current access token
                                    // rather than from loginResult; the page receives
                                    // {"token","type":"fb","userid"} via window.logincallback.
                                    String token = AccessToken.getCurrentAccessToken().getToken();
                                    String userid = AccessToken.getCurrentAccessToken().getUserId();
                                    Map<String,String> tokenMap = new HashMap<String,String>();
                                    tokenMap.put("token", token);
                                    tokenMap.put("type", "fb");
                                    tokenMap.put("userid", userid);
                                    JSONObject jsonTokenObj = new JSONObject(tokenMap);
                                    String jsonData = jsonTokenObj.toString();
                                    ZKIKCT_Log.d("MainActivity", "回调JS");
                                    evaLoginJS(jsonData);
                                }

                                @Override
                                public void onCancel() {
                                    // Cancel and error show the same toast and send nothing to the
                                    // page.
                                    Toast.makeText(mContext, ZKIKCT_MainLang_ZKIKCT_Class.getFacebookLoginFailedStr(),Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onError(FacebookException error) {

                                    Toast.makeText(mContext, ZKIKCT_MainLang_ZKIKCT_Class.getFacebookLoginFailedStr(),Toast.LENGTH_SHORT).show();
                                }
                            });

                } else if(loginType.equals("go")){
                    // Asks for an ID token for the configured server client id, plus the email
                    // address.
                    GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(ZKIKCTArg.server_client_id)
                            .requestEmail()
                            .build();
                    GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(mActivity, gso);
                    // The returned account is discarded.
                    GoogleSignIn.getLastSignedInAccount(mActivity);
                    Intent signInIntent = mGoogleSignInClient.getSignInIntent();
                    // The sign-in result arrives in mActivity's onActivityResult under RC_SIGN_IN.
                    mActivity.startActivityForResult(signInIntent, RC_SIGN_IN);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        @JavascriptInterface
        public void yWdEventMessageAction(String message) {
            ZKIKCT_Log.i("yWdEventMessageAction--"+message);
            try {
                JSONObject jsonObject = new JSONObject(message);
                // "event" is required; without it the exception is swallowed at the end and
                // neither analytics nor payment runs.
                String eventName = jsonObject.getString("event");
                if (jsonObject.has("type")) {
                    String type = jsonObject.getString("type");
                    String par = "";
                    if (jsonObject.has("par")) {
                        par = jsonObject.getString("par");
                    }
                    // Type "af" logs to AppsFlyer with a map; any other type logs to Firebase with
                    // a Bundle. Both carry the current time and par, which defaults to "".
                    if (type.equals("af")) {
                        Map<String, Object> eventValues = new HashMap<>();
                        eventValues.put("time", System.currentTimeMillis());
                        eventValues.put("par", par);
                        ZKIKCTAnalytics.getInstance().appsflyer_event(eventName,eventValues);
                    }else{
                        Bundle bundle = new Bundle();
                        bundle.putLong("time", System.currentTimeMillis());
                        bundle.putString("par", par);
                        ZKIKCTAnalytics.getInstance().firebase_event(eventName,bundle);
                    }
                }
                // One message can both log an event and start a payment; this path fills only
                // safeCode and pre, leaving currency and the tokens unset.
                if (jsonObject.has("code")){

                    // Runs on the main looper like yIapWdMessageAction, using the same 403 and 404
                    // error codes.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model model = new ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model();
                            try {
                                String par = "";
                                if (jsonObject.has("par")) {
                                    par = jsonObject.getString("par");
                                }
                                model.safeCode = jsonObject.getString("code");
                                model.pre = par;

                            } catch (JSONException e) {
                                if(delegate != null){
                                    delegate.HGAndroidJSProtocolExceAction("403");
                                }
                                return;
                            }
                            if (!model.safeCode.equals("")) {

                                if (delegate != null) {

                                    delegate.HGAndroidJSProtocolGPayAction(model);

                                }

                            }else{
                                if(delegate != null){
                                    delegate.HGAndroidJSProtocolExceAction("404");
                                }
                            }
                        }
                    });

                }
            }catch (Exception e){

            }

        }

    }


    private WebViewClient mWebViewClient = new WebViewClient() {

        // Overload used from API 24; the string overload below handles older devices with the same
        // logic.
        @TargetApi(Build.VERSION_CODES.N)
        @SuppressLint("ObsoleteSdkInt")
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // Matched URLs are opened with ACTION_VIEW in whatever app handles them; NEW_TASK is
            // needed when mContext is not an Activity.
            if (checkScheme(request.getUrl().toString())) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(request.getUrl().toString()));

                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    mContext.startActivity(intent);
                } catch (Exception e) {
                    // Shown when startActivity throws, for example when no installed app can
                    // handle the URL.
                    Toast.makeText(mContext, ZKIKCT_MainLang_ZKIKCT_Class.getPayRequestFailedStr(), Toast.LENGTH_SHORT).show();
                }

                // True cancels the WebView's own navigation to the matched URL.
                return true;
            } else {
                WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, request.getUrl().toString());
            }

            return false;

        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (checkScheme(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    mContext.startActivity(intent);
                } catch (Exception e) {
                    Toast.makeText(mContext, ZKIKCT_MainLang_ZKIKCT_Class.getPayRequestFailedStr(), Toast.LENGTH_SHORT).show();
                }

                return true;
            } else {
                WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, url);
            }

            return false;
        }

        // A null result from the interceptor lets the WebView fetch the resource itself.
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return WebViewCacheInterceptorInst.getInstance()
                    .interceptRequest(request);
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Logs every requested URL at error level.
            ZKIKCT_Log.e("dd" + url);
            return WebViewCacheInterceptorInst.getInstance()
                    .interceptRequest(url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {

            super.onPageStarted(view, url, favicon);
        }



        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);

            // Runs after each finished page, so the scripts are applied again on every navigation.
            for (String jsStr : webjsArr) {
                WebViewCacheInterceptorInst.getInstance().loadUrl(mWebView, "javascript:" + jsStr);
            }

            // evaluateJavascript returns a JSON-encoded value, so the logged title arrives in
            // quotes.
            mWebView.evaluateJavascript("javascript:document.title", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String title) {
                    ZKIKCT_Log.i("ZKIKCT_Log title:" + title);
                }
            });

        }
    };

    /**
     * A new pay object is created for each request, with this as listener so the outcome comes
     * back through onSuccess, onCancel or onError.
     */
    @Override
    public void HGAndroidJSProtocolGPayAction(ZKIKCT_Pay_ZKIKCT_Viral_ZKIKCT_Model model) {
        ZKIKCT_Google_ZKIKCT_Pay_ZKIKCT_Windy googlePay = new ZKIKCT_Google_ZKIKCT_Pay_ZKIKCT_Windy();
        googlePay.request_ZKIKCT_sku_ZKIKCT_from_ZKIKCT_jserver(model,(Activity) mContext,this);

    }




    @Override
    public void HGAndroidJSProtocolExceAction(String code) {
        evaJS(code);
    }

    @Override
    public void HGAndroidJSProtocolExceCustomEventErrorResultAction(String s) {
        evaJS(s);
    }
}
