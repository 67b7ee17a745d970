package ir.myket.billingclient.util;

import android.os.Bundle;
import android.os.IInterface;

/**
 * The market app's billing service, as the binder that binding to it gives holds it
 * (queryLocalInterface). buy answers the purchase at once: RESPONSE_CODE, and for a paid one the
 * purchase data (JSON with productId and purchaseToken) and the market's signature of it.
 */
public interface BillingService extends IInterface {
    String DESCRIPTOR = "ir.myket.billingclient.util.BillingService";

    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle buy(int apiVersion, String packageName, String sku, String type, String developerPayload);
}
