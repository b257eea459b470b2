/*
 * Runs a request through a fixed sequence of hooks: the client's start hook, the request's start
 * hook, the transport call, the request's stop hook, then the client's stop hook. In async mode
 * this sequence runs on a new thread watched by a second thread; otherwise it runs on the caller's
 * thread.
 */
package com.gartelor.zkikct.netbase;

import android.util.Log;

public abstract class ZKIKCT_Network_ZKIKCT_Client {
    private static final String TAG = "NetworkClient";
    protected boolean async = true;

    /**
     * Ten seconds in milliseconds; not read in this class.
     */
    protected static final int REQUEST_TIMEDOUT = 10 * 1000;

    protected ZKIKCT_Network_ZKIKCT_Client() {
    }

    public void connect(final ZKIKCT_Request request) {
        if (async) {
            final Thread connectThread = new Thread() {
                @Override
                public void run() {
                    onConnectStart(request);
                    request.onConnectStart();
                    _connect(request);
                    request.onConnectStop();
                    onConnectStop(request);
                }
            };
            // Waits 15,000 ms, then interrupts the connect thread if it is still running.
            // Interrupting only sets the thread's flag, so _connect must react to it. If the wait
            // itself is interrupted, the check runs at once.
            Thread checkThread = new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(15000L);
                    } catch (InterruptedException e) {
                        Log.w(TAG, "Network Daemon Thread has been interrupted.");
                    }
                    if (connectThread.isAlive()) {
                        Log.i(TAG, "Connect Thread run 10s , try interrupt it.");
                        connectThread.interrupt();
                    }

                }
            };
            checkThread.start();
            connectThread.start();
        } else {
            onConnectStart(request);
            request.onConnectStart();
            _connect(request);
            request.onConnectStop();
            onConnectStop(request);
        }
    }

    public boolean isAsync() {
        return async;
    }

    public void setAsync(boolean async) {
        this.async = async;
    }

    protected abstract void onConnectStart(ZKIKCT_Request request);

    protected abstract void onConnectStop(ZKIKCT_Request request);

    protected abstract void _connect(ZKIKCT_Request request);

    public abstract boolean isNetworkAvailable();
}
