/*
 * Result codes: 0 is success, and 1 to 6 are failure kinds that the common request maps to fixed
 * messages.
 */
package com.gartelor.zkikct.netbase;

public class ZKIKCT_Network_ZKIKCT_Code {
    public static final int NO_ERROR = 0;
    public static final int NETWORK_NOT_AVAILABLE = 1;
    public static final int NETWORK_TIMED_OUT = 2;
    public static final int UNKNOWN_SERVER_ERROR = 3;
    public static final int UNKNOWN_HOST_ERROR = 4;
    public static final int UNKNOWN_IO_ERROR = 5;
    public static final int SERVER_ERROR = 6;
}
