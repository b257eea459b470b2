package com.gartelor.zkikct.utilstool;

public class ZKIKCT_Constants {
    /**
     * The backend's base address, from the system property zkikct.host.
     */
    public static String UX_HOST_ADDRESS = System.getProperty("zkikct.host", "");

    public static final String INTERFACE_INIT = "/app/init";
}
