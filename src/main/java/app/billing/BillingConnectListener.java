/*
 * Runs once the broadcast connection to the billing service is up: it asks the loader's helper,
 * through d, about billing support for this app's package and passes the answer to a
 * BillingSupportListener that wraps the setup listener.
 */
package app.billing;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.communication.OnBroadCastConnectListener;

public final class BillingConnectListener implements OnBroadCastConnectListener {
    public final AdLoader manager;
    public final IabHelper.OnIabSetupFinishedListener setupListener;

    public BillingConnectListener(AdLoader manager, IabHelper.OnIabSetupFinishedListener setupListener) {
        this.manager = manager;
        this.setupListener = setupListener;
    }

    @Override // ir.myket.billingclient.util.communication.OnBroadCastConnectListener
    public final void connected() {
        AdLoader loader = this.manager;
        String packageName = loader.context.getPackageName();
        // Reads loader.helper at call time, so startSetup must already have assigned it, or this
        // throws NullPointerException.
        loader.helper.d(packageName, new BillingSupportListener(setupListener));
    }
}
