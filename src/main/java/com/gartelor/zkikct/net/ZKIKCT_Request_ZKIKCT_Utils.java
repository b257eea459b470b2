/*
 * Builds a map of device and app details under fixed keys and keeps it in a static field, so
 * getParamMap returns the map filled by the most recent construction.
 */
package com.gartelor.zkikct.net;

import com.gartelor.zkikct.utilstool.ZKIKCT_Device_ZKIKCT_Info;

import java.util.HashMap;
import java.util.Map;

public class ZKIKCT_Request_ZKIKCT_Utils {
    /**
     * Replaced by each constructor call and null until the first instance is made, so getParamMap
     * returns null before then.
     */
    private static Map<String,String> paramMap;

    public ZKIKCT_Request_ZKIKCT_Utils() {
        paramMap=new HashMap<>();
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

    }

    /**
     * Writes into the shared static map, so a later value under the same key replaces the earlier
     * one; returns this for chaining.
     */
    public ZKIKCT_Request_ZKIKCT_Utils addParam(String key, String value){
        paramMap.put(key,value);
        return this;
    }

    public static Map<String, String> getParamMap() {
        return paramMap;
    }
}
