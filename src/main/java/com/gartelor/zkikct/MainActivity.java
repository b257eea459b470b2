/*
 * Hosts a full-screen WebView whose start page and settings come from a server reply. onCreate
 * sets up logging, storage, device info, language, analytics, the keyboard listener, network
 * listening, window flags and the WebView controller, then shows the WebView. When the network bus
 * reports Wi-Fi or mobile data, reqNetworkOK reads the advertising id if Google Play services are
 * available and then calls initData. initData posts to the init endpoint, and a code "200" reply
 * sets the layout mode, orientation, payment URL, localStorage scripts and page to load, and
 * caches "pa" and "ux". The controller calls back into onTouch and openUrl, and onActivityResult
 * routes Facebook and Google sign-in results.
 */
package com.gartelor.zkikct;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.CallbackManager;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.gartelor.zkikct.net.ZKIKCT_Http_ZKIKCT_Request_ZKIKCT;
import com.gartelor.zkikct.sdk.ZKIKCTAnalytics;
import com.gartelor.zkikct.sdk.ZKIKCTArg;
import com.gartelor.zkikct.sdk.ZKIKCTTask;
import com.gartelor.zkikct.sdk.ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class;
import com.gartelor.zkikct.utilstool.ZKIKCT_Constants;
import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;
import com.gartelor.zkikct.utilstool.ZKIKCT_Keyboard_ZKIKCT_Listener;
import com.gartelor.zkikct.utilstool.ZKIKCT_Log;
import com.gartelor.zkikct.utilstool.ZKIKCT_MainLang_ZKIKCT_Class;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Manager;
import com.gartelor.zkikct.utilstool.ZKIKCT_Sharepre_ZKIKCT_Utils;
import com.sunchen.netbus.NetStatusBus;
import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.NetType;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class.ZKIKCT_Main_ZKIKCT_Webview_ZKIKCT_Interface{
    /**
     * Always this activity; the anonymous request class in initData uses it where plain this would
     * mean the request object.
     */
    private Activity mActivity;

    private final static String TAG = "MainActivity";

    private ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class mainWebviewCls;

    private CallbackManager callbackManager;// facebook callback manager

    private static final int RC_SIGN_IN = 9001;
    private static final int RC_GET_TOKEN = 64206;

    /**
     * Counts permission answers still to come in checkPermission; it starts at 1 because exactly
     * one permission is requested there.
     */
    int pendingPermissions = 1;
    /**
     * Last network type seen by netChange; it is only written to the log.
     */
    private String currentnetwork = "";
    /**
     * Set from device info in onCreate; initData replaces it with the advertising id when it is
     * null, empty, "null" or "NULL".
     */
    private String deviceId = "";
    /**
     * Stays "" until a successful init reply sets it to the "be" field, or "auto" when that is
     * empty; only "ne" turns on the keyboard shift.
     */
    private String webMode = "";
    /**
     * Time of the last back press that showed the hint, used by onBackPressed.
     */
    private long mLastTime=0;
    /**
     * Retries left for initData; starting at 3, three more attempts follow the first failure
     * before the final long toast.
     */
    private int repeatRequest = 3;

    /**
     * Vertical position of the last touch-down as a fraction of the view height, written in
     * onTouch and read when the keyboard opens.
     */
    private float userScaleY = 0;
    private float keyboardScaleH = 0;

    /**
     * Non-null once registration has happened; it stops initNetworkReach registering twice and
     * tells onDestroy to unregister.
     */
    private NetStatusBus netStatusBus = null;
    /**
     * Makes getAid start initData only once, even though both doInBackground and onPostExecute
     * try.
     */
    private boolean isSetAID = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mActivity = this;

        // Restart the background worker, whether this is a cold start or a resume
        ZKIKCTTask.getInstance().start();
        ZKIKCTCode.code1();

        // Storage and device info
        ZKIKCT_Log.debug = isDebug(this);
        // Firebase updates are stopped whenever the build is debuggable, because the flag is
        // copied from the debug setting.
        ZKIKCTAnalytics.firebase_update_stop = ZKIKCT_Log.debug;
        // Storage and device info are initialised before getJyDid reads the device id.
        ZKIKCT_Sharepre_ZKIKCT_Utils.init(this);
        ZKIKCT_Device_ZKIKCT_Info.init(this);
        deviceId = ZKIKCT_Device_ZKIKCT_Info.getJyDid();
        ZKIKCTCode.code2();

        // Switch language according to the device locale
        ZKIKCT_MainLang_ZKIKCT_Class.switchLanguageByLocale(this);
        ZKIKCTCode.code2();

        // Web configuration
        ZKIKCTArg.ZKIKCT_get_ZKIKCT_Arg();

        // AppsFlyer analytics
        ZKIKCTAnalytics.getInstance().ZKIKCT_init_ZKIKCT_AF_ZKIKCT_SDK(this);

        // Firebase event tracking
        ZKIKCTAnalytics.getInstance().init_FirebaseSDK(this);
        ZKIKCTAnalytics.getInstance().firebase_event("SDKActivated",null);

        ZKIKCTCode.code3();
        // Registered before any init reply arrives, so the keyboard shift stays off while webMode
        // is still "".
        fix_web_location_when_edit();

        // Created before initWebFunction, which passes it to the controller; onActivityResult
        // later forwards Facebook results to it.
        callbackManager = CallbackManager.Factory.create();

        initNetworkReach();
        initWindow();
        // Must run before setContentView, because mWebView belongs to the controller created here.
        initWebFunction(callbackManager);


        setContentView(mainWebviewCls.mWebView);

        ZKIKCT_Log.i("\u5f53\u524d\u58f3SDK\u7248\u672c="+ZKIKCT_Device_ZKIKCT_Info.getSdkVersion());
    }


    private void checkPermission() {
        // Asks for ACCESS_WIFI_STATE; when the answer brings pendingPermissions to zero,
        // initNetworkReach runs, which shows its toast again but registers only if not yet
        // registered.
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.ACCESS_WIFI_STATE
        ).subscribe(new io.reactivex.functions.Consumer<Boolean>() {

            @Override
            public void accept(Boolean granted) throws Exception {
                // Wait until every requested permission has answered
                pendingPermissions--;
                if (pendingPermissions <= 0) {
                    ZKIKCT_Log.i("\u70b9\u51fb\u4e86\u7f51\u7edc\u6743\u9650\u53d1\u8d77\u7f51\u7edc\u76d1\u542c");
                    initNetworkReach();
                }
            }
        });
    }

    /**
     * Starts listening for network changes on first launch.
     */
    private void initNetworkReach() {
        // The toast shows on every call, while the registration below happens only once.
        Toast.makeText(this, ZKIKCT_MainLang_ZKIKCT_Class.getCheckingNetworkStr(), Toast.LENGTH_SHORT).show();

        if (netStatusBus==null){
            netStatusBus = NetStatusBus.getInstance();
            NetStatusBus.getInstance().init(getApplication());
            NetStatusBus.getInstance().register(this);
            ZKIKCTCode.code3();
        }
    }

    @Override
    protected void onDestroy() {
        // netChange may already have unregistered; the guard only checks that registration
        // happened.
        if (netStatusBus != null) NetStatusBus.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * NONE only records the state and keeps listening; WIFI or MOBILE starts the init flow and
     * then unregisters, so one connection event drives one init per registration.
     */
    @NetSubscribe
    public void netChange(NetType netType) {
        switch (netType){
            case NONE:
                currentnetwork = "NONE";
                break;
            case WIFI:
                currentnetwork ="wifi";
                reqNetworkOK();
                NetStatusBus.getInstance().unregister(this);// stop listening
                ZKIKCTCode.code4();
                break;
            case MOBILE:
                currentnetwork = "4G";
                reqNetworkOK();
                NetStatusBus.getInstance().unregister(this);// stop listening
                break;

        }
        ZKIKCT_Log.d(currentnetwork);
    }

    /**
     * Play services reporting SUCCESS leads to getAid, which calls initData after the id lookup;
     * any other result, or an exception here, calls initData straight away.
     */
    private void reqNetworkOK() {
        toast(ZKIKCT_MainLang_ZKIKCT_Class.getNetworkConnectedStr());

        try {
            GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
            int resultCode = googleAPI.isGooglePlayServicesAvailable(this);
            ZKIKCT_Log.i(TAG,"resultCode="+resultCode);
            if (resultCode == ConnectionResult.SUCCESS) {
                // Request the advertising id
                ZKIKCT_Log.i(TAG,"ConnectionResult resultCode  SUCCESS ="+resultCode);
                ZKIKCTCode.code3();
                getAid();

            }else {// Register the device directly
                initData();
                ZKIKCTCode.code5();
            }
        }catch (Exception e){
            // Register the device directly
            initData();
        }
    }

    /**
     * The lookup runs on the AsyncTask background thread; on success doInBackground calls initData
     * and sets isSetAID, so onPostExecute skips it.
     */
    public void getAid() {
        try {
            new AsyncTask<Void, Void, String>() {
                @Override
                protected String doInBackground(Void... voids) {
                    String advertId = null;
                    try {
                        AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(MainActivity.this);
                        advertId = adInfo.getId();
                        ZKIKCT_Log.i(TAG,"ConnectionResult resultCode  SUCCESS = advertId"+advertId);
                        ZKIKCT_Device_ZKIKCT_Info.setAdvertId(advertId);
                        if (!isSetAID){
                            initData();
                            isSetAID = true;
                        }
                    } catch (Exception e) {
                        ZKIKCTCode.code5();
                    }
                    return advertId;
                }

                @Override
                protected void onPostExecute(String advertId) {
                    ZKIKCT_Log.i(TAG,"ConnectionResult resultCode  onPostExecute = advertId"+advertId);
                    ZKIKCT_Device_ZKIKCT_Info.setAdvertId(advertId);
                    if (!isSetAID){
                        initData();
                        isSetAID = true;
                        ZKIKCTCode.code6();
                    }
                }
            }.execute();
        }catch (Exception e){
            // If the task cannot be started, initData runs without an advertising id.
            initData();
        }
    }

    /**
     * Sends a POST with mob=android to the init address; the reply comes back only through the two
     * overrides below.
     */
    private void initData() {
        ZKIKCT_Log.i("initData");
        Map<String,String> params = new HashMap<>();
        params.put("mob","android");
        new ZKIKCT_Http_ZKIKCT_Request_ZKIKCT(
                "POST",
                ZKIKCT_Constants.UX_HOST_ADDRESS + ZKIKCT_Constants.INTERFACE_INIT,
                params
        ) {
            @Override
            protected void onHttpRequestOnFailed() {
                // Each failure starts a fresh request while the counter is above zero, then lowers
                // the counter.
                if (repeatRequest > 0){
                    ZKIKCT_Log.d("init request retry");
                    initData();
                    repeatRequest --;
                }else {
                    toast(ZKIKCT_MainLang_ZKIKCT_Class.getServerUnreachableStr(),true);
                }
            }

            @Override
            protected void onHttpRequestOnSuccess(Response response) throws IOException, JSONException {
                ZKIKCTCode.code7();
                // The body is read once into jsonData; every field below is parsed from that copy.
                final String jsonData = response.body().string();
                if (ZKIKCT_Log.debug){
                    ZKIKCT_Log.i(TAG,"POST\u8bf7\u6c42\u7ed3\u679c\uff1a"+jsonData);
                }

                JSONObject jsonObject = new JSONObject(jsonData);

                String gameUrl;
                // "code" is compared as a string; any other value ends in the server-error toast,
                // and a missing field throws JSONException.
                if (jsonObject.getString("code").equals("200")){
                    if (!jsonObject.getString("be").equals(""))
                        webMode = jsonObject.getString("be");
                    else
                        webMode = "auto";

                    // tp goes through getScreenDirection, so an even value locks portrait and an
                    // odd one landscape.
                    setRequestedOrientation(getScreenDirection(jsonObject.getInt("tp")));

                    // xt is Base64-decoded into the controller's payment URL only when present and
                    // non-empty; otherwise mPayUrl is left as it was.
                    if (jsonObject.has("xt")&&!jsonObject.getString("xt").equals("")) {
                        mainWebviewCls.mPayUrl = new String(android.util.Base64.decode(jsonObject.getString("xt"),android.util.Base64.DEFAULT));
                    }
                    ZKIKCTCode.code8();
                    if (deviceId == null)
                        deviceId = ZKIKCT_Device_ZKIKCT_Info.getAdvertId();
                    else if (deviceId.equals("")||deviceId.equals("null")||deviceId.equals("NULL"))
                        deviceId = ZKIKCT_Device_ZKIKCT_Info.getAdvertId();
                    // The decoded agreement gets "&idfa=" and the device id appended, so it keeps
                    // any query string it already carries.
                    gameUrl = new String(android.util.Base64.decode(jsonObject.getString("agreement"),android.util.Base64.DEFAULT)) + "&idfa=" + deviceId;


                    ZKIKCTCode.code9();
                    // Six scripts that put the device id, bundle id, app version, country,
                    // language and OS version into localStorage; the controller holds them, and
                    // when they run is up to it.
                    mainWebviewCls.webjsArr = new String[]{
                            String.format("window.localStorage.setItem('kUChar', '%s');", deviceId),
                            String.format("window.localStorage.setItem('kDChar', '%s');", ZKIKCT_Device_ZKIKCT_Info.getBundleId(mActivity)),
                            String.format("window.localStorage.setItem('kVChar', '%s');", ZKIKCT_Device_ZKIKCT_Info.getAppVersion(mActivity)),
                            String.format("window.localStorage.setItem('kCChar', '%s');", ZKIKCT_Device_ZKIKCT_Info.getCountry()),
                            String.format("window.localStorage.setItem('kLChar', '%s');", ZKIKCT_Device_ZKIKCT_Info.getLanguage(mActivity)),
                            String.format("window.localStorage.setItem('kOChar', '%s');",ZKIKCT_Device_ZKIKCT_Info.getOSVersion())

                    };

                    // Loading goes through the ZKIKCTTask handler, the same route the toast
                    // helpers use; gameUrl is assigned once, so the Runnable can capture it.
                    ZKIKCTTask.getInstance().getHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            mainWebviewCls.loadUrl(gameUrl);
                            ZKIKCTCode.code1();
                        }
                    });

                    // pa and ux are cached under the Urls name in shared preferences; a missing
                    // field only logs a warning.
                    if (jsonObject.has("pa")){
                        String pa_str = jsonObject.getString("pa");
                        ZKIKCT_Sharepre_ZKIKCT_Manager.setValueNameKeyCacheType(
                                mActivity,
                                ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.Urls,
                                "pa",
                                pa_str,
                                ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP
                        );
                    }else {
                        ZKIKCT_Log.w("pa == null!");
                    }

                    if (jsonObject.has("ux")){
                        String ux_str = jsonObject.getString("ux");
                        ZKIKCT_Sharepre_ZKIKCT_Manager.setValueNameKeyCacheType(
                                mActivity,
                                ZKIKCT_Sharepre_ZKIKCT_Manager.CacheName.Urls,
                                "ux",
                                ux_str,
                                ZKIKCT_Sharepre_ZKIKCT_Manager.CacheType.SP
                        );
                        ZKIKCTCode.code2();
                    }else {
                        ZKIKCT_Log.w("ux == null!");
                    }
                }else {// show a retry toast
                    toast(ZKIKCT_MainLang_ZKIKCT_Class.getServerErrorStr());
                }

            }
        };
    }

    private void initWindow() {
        // requireNonNull throws if the theme supplies no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();
        // full screen
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // keep the screen on
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    /**
     * Parity decides: tp 0 or 2 gives portrait, 1 or 3 landscape; -1 % 2 is -1, so a negative odd
     * value also gives landscape.
     */
    private int getScreenDirection(int type) {
        if (type % 2 == 0)
            return ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
        else
            return ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

    }


    /**
     * Creates and initialises the WebView controller.
     */
    private void initWebFunction(CallbackManager callbackManager) {
        mainWebviewCls = new ZKIKCT_Web_ZKIKCT_New_ZKIKCT_Class();

        // The controller gets this activity three times plus the Facebook callback manager, and
        // reports back through the interface methods below.
        mainWebviewCls.ZKIKCT_init_ZKIKCT_Webview(this,this,this,callbackManager);

        ZKIKCTCode.code9();
    }


    @Override
    public void onBackPressed() {
        // A second press within 1500 ms exits: pressing 1200 ms after the hint leaves, while 2000
        // ms shows the hint again and restarts the timer.
        if ((System.currentTimeMillis()-mLastTime)<1500){
            super.onBackPressed();
        }else {
            toast(ZKIKCT_MainLang_ZKIKCT_Class.getPressBackAgainStr());
            mLastTime=System.currentTimeMillis();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        ZKIKCT_Log.i(TAG,"onActivityResult:" + requestCode);
        // 64206 is the request code handled as a Facebook result, and 9001 as a Google sign-in
        // result; both then reach super.
        if (requestCode == RC_GET_TOKEN){
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }

        if (requestCode == RC_SIGN_IN){
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = null;
            // A successful task is turned into JSON with token, email, type "go" and userid, and
            // handed to the page through evaLoginJS; an unsuccessful one only shows a toast.
            if (completedTask.isSuccessful()) {
                account = completedTask.getResult(ApiException.class);
                Map<String, String> params = new HashMap<>();
                params.put("token",account.getIdToken());
                params.put("email",account.getEmail());
                params.put("type","go");
                params.put("userid",account.getId());
                JSONObject jsonObject = new JSONObject(params);
                String userJson = jsonObject.toString();
                mainWebviewCls.evaLoginJS(userJson);
            }else {
                toast("Google\u767b\u5165\u5931\u8d25");
            }
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            // Please refer to the GoogleSignInStatusCodes class reference for more information.
            ZKIKCT_Log.w(TAG, e);
        }
    }

    @Override
    public void onTouch(View view, MotionEvent motionEvent) {
        // Only touch-down counts: rawY 1500 on a 2000 px view gives 0.75.
        if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            userScaleY = motionEvent.getRawY() / view.getHeight();
        }
    }

    @Override
    public void openUrl(String url) {
        // ACTION_VIEW hands the URL to whatever app on the device handles it, outside this
        // WebView.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }


    /**
     * Posting to the ZKIKCTTask handler lets network callbacks call this method.
     */
    private void toast(String message){
        ZKIKCTTask.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * isRepeat true picks the long duration, used for the final init failure after retries run
     * out.
     */
    private void toast(String message,boolean isRepeat){
        ZKIKCTTask.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (isRepeat)
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_LONG).show();
                else
                    Toast.makeText(MainActivity.this, message, Toast.LENGTH_SHORT).show();
            }
        });
    }


    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * Reads FLAG_DEBUGGABLE from the application info; any exception leaves the result false.
     */
    public boolean isDebug(Context context) {
        boolean debug = false;
        try {
            ApplicationInfo info = context.getApplicationInfo();
            debug = (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        } catch (Exception e) {
            // just ignore
        }
        return debug;
    }

    // Shifts the WebView up when the soft keyboard would cover the touched point
    private void fix_web_location_when_edit(){
        ZKIKCT_Keyboard_ZKIKCT_Listener.setListener(this, new ZKIKCT_Keyboard_ZKIKCT_Listener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // In "ne" mode only; other modes leave the WebView where it is.
                if (webMode.equals("ne")) {
                    Rect localRect = new Rect();

                    FrameLayout contentFrame = getWindow().getDecorView().findViewById(android.R.id.content);
                    contentFrame.getChildAt(0).getWindowVisibleDisplayFrame(localRect);
                    int sH = contentFrame.getHeight();
                    // Keyboard height plus a fixed 116 px, as a share of the content height:
                    // height 800 on a 2000 px frame gives 916 / 2000 = 0.458.
                    keyboardScaleH = (float) (height+44+72) / sH;

                    // Both checks hold exactly when the touch lies in the bottom keyboardScaleH
                    // share: at 0.75 the view moves up (0.75 − 0.542) × 2000 = 416 px; at 0.4 it
                    // stays.
                    if (userScaleY + keyboardScaleH > 1 && userScaleY > (1 - keyboardScaleH)) {
                        float tH = (userScaleY - (1 - keyboardScaleH)) * sH;
                        ObjectAnimator animator = ObjectAnimator.ofFloat(mainWebviewCls.mWebView, "translationY", -tH);
                        AnimatorSet set = new AnimatorSet();
                        set.setDuration(200);
                        set.playTogether(animator);
                        set.start();
                    }
                }
            }

            @Override
            public void keyBoardHide(int height) {
                if (webMode.equals("ne")) {
                    // Moves the WebView back to its normal position over 200 ms, whatever the
                    // earlier shift was.
                    ObjectAnimator animator = ObjectAnimator.ofFloat(mainWebviewCls.mWebView, "translationY", 0.0f);
                    AnimatorSet set = new AnimatorSet();
                    set.setDuration(200);
                    set.playTogether(animator);
                    set.start();
                }
            }
        });
    }

}
