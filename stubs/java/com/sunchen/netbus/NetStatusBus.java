// Stand-in for the NetStatusBus library: watches CONNECTIVITY_ACTION and delivers the current
// network type, on the main thread, to each registered subscriber's @NetSubscribe methods: once
// when it registers, then at each change until it unregisters.
package com.sunchen.netbus;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.sunchen.netbus.annotation.NetSubscribe;
import com.sunchen.netbus.type.NetType;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NetStatusBus {
    private static final NetStatusBus instance = new NetStatusBus();
    private final List<Object> subscribers = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;

    public static NetStatusBus getInstance() {
        return instance;
    }

    public void init(Application application) {
        if (this.application == application) return;
        this.application = application;
        application.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                for (Object subscriber : subscribers) {
                    deliver(subscriber);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void register(final Object subscriber) {
        subscribers.add(subscriber);
        handler.post(new Runnable() {
            @Override
            public void run() {
                deliver(subscriber);
            }
        });
    }

    public void unregister(Object subscriber) {
        subscribers.remove(subscriber);
    }

    private NetType currentType() {
        ConnectivityManager manager = (ConnectivityManager) application.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) return NetType.NONE;
        if (info.getType() == ConnectivityManager.TYPE_WIFI) return NetType.WIFI;
        return NetType.MOBILE;
    }

    private void deliver(Object subscriber) {
        if (!subscribers.contains(subscriber)) return;
        NetType type = currentType();
        for (Method method : subscriber.getClass().getMethods()) {
            if (method.isAnnotationPresent(NetSubscribe.class)) {
                try {
                    method.invoke(subscriber, type);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
