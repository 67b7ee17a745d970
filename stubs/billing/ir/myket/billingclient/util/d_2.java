package ir.myket.billingclient.util;

import android.app.Activity;
import android.content.Context;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.communication.BillingSupportCommunication;

/** The connection to the market's billing service. */
public abstract class d_2 {
    /** Set up: connected to the market's billing service. */
    public boolean b;
    BillingService service;

    /** Asks whether the market supports in-app billing for [packageName]. */
    public abstract void d(String packageName, BillingSupportCommunication communication);

    /** Buys [sku] and hands the result, a purchase only when its signature verifies, to [listener]. */
    public abstract void e(Context context, Activity activity, String sku, String extra,
                           IabHelper.OnIabPurchaseFinishedListener listener);
}
