/*
 * Billing callback that turns a finished purchase into writes on the shared AppFlags states. When
 * result.a is 0, it copies purchase.d and purchase.e into productId, orderId and payload, then
 * sets succeeded and ready to true. Otherwise, or if the body throws, it clears processing, sets
 * failed to true and succeeded to false, and writes a fixed string to productId and orderId.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;

import ir.valsaria.sarnakh.utility.AppFlags;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.IabResult;

import java.util.Objects;

public final class PurchaseFinishedListener implements IabHelper.OnIabPurchaseFinishedListener {
    @Override // ir.myket.billingclient.IabHelper$OnIabPurchaseFinishedListener
    public final void onIabPurchaseFinished(IabResult result, ir.myket.billingclient.util.Purchase purchase) {
        Objects.toString(result);
        Objects.toString(purchase);
        try {
            // Only a value of 0 counts as success. The failure branch reads purchase.e for
            // payload, so a null purchase throws NullPointerException there and the catch block
            // runs, which writes the same flags except payload.
            if (!(result.a == 0)) {
                System.out.println((Object) ("Error purchasing: " + result));
                AppFlags.processing.setValue(Boolean.valueOf(false));
                AppFlags.payload.setValue((String) purchase.e);
                AppFlags.productId.setValue("658650");
                AppFlags.orderId.setValue("658650");
                MutableState failed = AppFlags.failed;
                Boolean value = Boolean.valueOf(true);
                failed.setValue(value);
                AppFlags.succeeded.setValue(Boolean.valueOf(false));
                System.out.println((Object) "failed PAYMENT");
                return;
            }
            // On this path orderId and payload both receive purchase.e, and processing keeps its
            // previous value.
            AppFlags.productId.setValue((String) purchase.d);
            AppFlags.orderId.setValue((String) purchase.e);
            AppFlags.payload.setValue((String) purchase.e);
            AppFlags.succeeded.setValue(Boolean.valueOf(true));
            AppFlags.ready.setValue(Boolean.valueOf(true));
            System.out.println((Object) "Success PAYMENT");
            System.out.println((Object) purchase.e);
        } catch (Exception e) {
            System.out.println((Object) ("Error purchasing: " + result));
            AppFlags.processing.setValue(Boolean.valueOf(false));
            AppFlags.productId.setValue("658650");
            AppFlags.orderId.setValue("658650");
            AppFlags.failed.setValue(Boolean.valueOf(true));
            AppFlags.succeeded.setValue(Boolean.valueOf(false));
        }
    }
}
