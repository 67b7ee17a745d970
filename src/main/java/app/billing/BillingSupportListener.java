/*
 * Turns the result of the billing-support check into an IabResult for the setup listener. Code 0
 * reports success, and any other code reports an error that carries that same code, so callers can
 * still tell failures apart.
 */
package app.billing;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.communication.BillingSupportCommunication;
import ir.myket.billingclient.util.IabResult;

public final class BillingSupportListener implements BillingSupportCommunication {
    public final IabHelper.OnIabSetupFinishedListener listener;

    public BillingSupportListener(IabHelper.OnIabSetupFinishedListener listener) {
        this.listener = listener;
    }

    @Override // ir.myket.billingclient.util.communication.BillingSupportCommunication
    public final void onBillingSupportResult(int billingResponseCode) {
        IabHelper.OnIabSetupFinishedListener setupListener = this.listener;
        // With no listener the result is dropped and no error is raised.
        if (setupListener == null) {
            return;
        }
        if (billingResponseCode != 0) {
            setupListener.onIabSetupFinished(new IabResult(billingResponseCode, "Error checking for billing v3 support."));
        } else {
            setupListener.onIabSetupFinished(new IabResult(0, "Setup successful."));
        }
    }
}
