package app.callbacks;

import app.billing.AdLoader;
import app.billing.BillingConnectListener;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;
import ir.myket.billingclient.util.communication.OnServiceConnectListener;

/**
 * AdLoader.startSetup's callback: bound to the market's billing service, it asks whether billing is
 * supported; when the service cannot be bound, the setup fails with "billing unavailable" (3).
 */
public final class BillingSetupCallback implements OnServiceConnectListener {
    /**
     * Kept so each connection can be handed to a fresh BillingConnectListener.
     */
    public final AdLoader loader;
    public final IabHelper.OnIabSetupFinishedListener listener;

    public BillingSetupCallback(AdLoader loader, IabHelper.OnIabSetupFinishedListener listener) {
        this.loader = loader;
        this.listener = listener;
    }

    @Override
    public void connected() {
        // Every connection creates a new BillingConnectListener; no state carries over between
        // connections.
        new BillingConnectListener(loader, listener).connected();
    }

    public void onBindFailed() {
        // A null listener is allowed; the failure then goes unreported.
        if (listener != null) listener.onIabSetupFinished(new IabResult(3, "Billing service unavailable on device."));
    }
}
