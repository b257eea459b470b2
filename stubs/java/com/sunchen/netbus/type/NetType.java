// Stand-in for the NetStatusBus library: the kinds of network it reports.
package com.sunchen.netbus.type;

public enum NetType {
    NONE,
    WIFI,
    MOBILE
}
