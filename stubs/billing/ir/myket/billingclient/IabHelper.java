/*
 * Stand-in for the market's in-app billing client library (ir.myket.billingclient), which the
 * registry does not serve: only what the app calls. app/billing/AdLoader plays the library's
 * helper itself; here are its two listeners. The classes under util/ keep the minified names the
 * app's files use (d_2, f_2, g_2) and talk to the market app's billing service through the binder
 * that binding to it gives (BillingService). A purchase is accepted only when its signature
 * verifies with the public key the app gives (g_2).
 */
package ir.myket.billingclient;

import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.Purchase;

public final class IabHelper {
    private IabHelper() {
    }

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface OnIabPurchaseFinishedListener {
        /** [purchase] is null unless the result is a success. */
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }
}
