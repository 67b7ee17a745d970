/*
 * Billing setup callback whose handler ignores the result, so a successful setup and a failed one
 * lead to the same outcome.
 */
package ir.valsaria.sarnakh.screens;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

public final class SetupFinishedListener implements IabHelper.OnIabSetupFinishedListener {
    @Override // ir.myket.billingclient.IabHelper$OnIabSetupFinishedListener
    public final void onIabSetupFinished(IabResult result) {
    }
}
