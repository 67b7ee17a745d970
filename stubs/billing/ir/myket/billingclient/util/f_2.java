/*
 * Sets the helper up only from a binder whose local interface is a BillingService; otherwise the
 * listener is never called.
 */
package ir.myket.billingclient.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import ir.myket.billingclient.util.communication.OnServiceConnectListener;

/** The connection to the market's billing service: once bound, the helper is set up. */
public final class f_2 implements ServiceConnection {
    private final d_2 helper;
    private final OnServiceConnectListener listener;

    public f_2(d_2 helper, OnServiceConnectListener listener) {
        this.helper = helper;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        helper.service = binder == null ? null : (BillingService) binder.queryLocalInterface(BillingService.DESCRIPTOR);
        helper.b = helper.service != null;
        if (helper.b) listener.connected();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        helper.b = false;
        helper.service = null;
    }
}
