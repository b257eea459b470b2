/*
 * Extends the base request by filling its parameter map with device and app details at
 * construction. It also adds a loading text and a progress-dialog switch, which are only stored
 * and returned here. Its connection hooks change how the base state flags move.
 */
package com.gartelor.zkikct.netbase;

import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;

import java.util.HashMap;
import java.util.Map;

public class ZKIKCT_Net_ZKIKCT_Request_ZKIKCT_Utils extends ZKIKCT_Request {

    private static Map<String,String> paramMap;
    protected String loadingString;
    protected boolean showProgressDialog;

    public ZKIKCT_Net_ZKIKCT_Request_ZKIKCT_Utils() {
        // The addParam calls below are the inherited ones, so the device entries go into the
        // request's own parameter map; this static map is only reset here.
        paramMap=new HashMap<>();

        // If one getter throws, the entries added before it stay and the remaining ones are
        // skipped.
        try {
            addParam("country",ZKIKCT_Device_ZKIKCT_Info.getCountry());//国家
            addParam("sdkVersioon",ZKIKCT_Device_ZKIKCT_Info.getSdkVersion());//系统版本号
            addParam("dname",ZKIKCT_Device_ZKIKCT_Info.getDName());//手机名字
            addParam("modelname",ZKIKCT_Device_ZKIKCT_Info.getModelName());//手机型号
            addParam("language",ZKIKCT_Device_ZKIKCT_Info.getLanguage(ZKIKCT_Device_ZKIKCT_Info.getContext()));//系统语言
            addParam("timezone",ZKIKCT_Device_ZKIKCT_Info.getTimezone());//时区
            addParam("osversion",ZKIKCT_Device_ZKIKCT_Info.getOSVersion());//系统版本号
            addParam("appVersion",ZKIKCT_Device_ZKIKCT_Info.getAppVersion(ZKIKCT_Device_ZKIKCT_Info.getContext()));//app版本号
            addParam("bundleId",ZKIKCT_Device_ZKIKCT_Info.getBundleId(ZKIKCT_Device_ZKIKCT_Info.getContext()));//包名
            addParam("idfa",ZKIKCT_Device_ZKIKCT_Info.getJyDid());//唯一性标识码
            addParam("advertId",ZKIKCT_Device_ZKIKCT_Info.getAdvertId());//广告id
            addParam("afuid",ZKIKCT_Device_ZKIKCT_Info.getAppsFlyerId());//AppsFlyer id
        } catch (Exception e) {
            //获取设备信息失败时忽略
        }


    }



    public ZKIKCT_Request setLoadingString(String loadingString) {
        this.loadingString = loadingString;
        return this;
    }


    public void enableProgressDialog(boolean showProgressDialog) {
        this.showProgressDialog = showProgressDialog;
    }

    public  boolean isShowProgressDialog(){
        return showProgressDialog;
    }
    public String getLoadingString(){
        return loadingString;
    }

    /**
     * Does not call super, so the processing flag is not set to true for requests of this type.
     */
    @Override
    protected void onConnectStart() {

    }

    /**
     * Calls super, so finished becomes true and processing false.
     */
    @Override
    protected void onConnectStop() {
        super.onConnectStop();

    }


}
