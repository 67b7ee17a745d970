/*
 * Calls the bound service directly: buy answers at once, and e calls the listener before it
 * returns, with no purchase screen and no activity result. A paid answer becomes a Purchase only
 * when its SHA1withRSA signature verifies under the given key; otherwise the listener gets -1003,
 * or -1002 when productId or purchaseToken is missing.
 */
package ir.myket.billingclient.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Base64;

import com.bumptech.glide.c_2;

import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.communication.BillingSupportCommunication;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

import org.json.JSONObject;

/** The market's billing service reached by binding: the bind address c in the market's package d. */
public final class g_2 extends d_2 {
    private static final int API_VERSION = 3;
    private static final String ITEM_TYPE = "inapp";

    public final String c;
    public final String d;
    public final c_2 e;
    public f_2 j;
    /** An operation in progress, and its name. */
    public boolean k;
    public String l;
    private final String publicKey;

    public g_2(c_2 logger, String marketId, String bindAddress, String publicKey) {
        this.e = logger;
        this.d = marketId;
        this.c = bindAddress;
        this.publicKey = publicKey;
    }

    @Override
    public void d(String packageName, BillingSupportCommunication communication) {
        communication.onBillingSupportResult(service.isBillingSupported(API_VERSION, packageName, ITEM_TYPE));
    }

    @Override
    public void e(Context context, Activity activity, String sku, String extra,
                  IabHelper.OnIabPurchaseFinishedListener listener) {
        Bundle answer = service.buy(API_VERSION, context.getPackageName(), sku, ITEM_TYPE, extra);
        int response = answer.getInt("RESPONSE_CODE");
        e.log("purchase of " + sku + ": response " + response);
        if (response != 0) {
            listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
            return;
        }
        String data = answer.getString("INAPP_PURCHASE_DATA");
        if (!verify(data, answer.getString("INAPP_DATA_SIGNATURE"))) {
            listener.onIabPurchaseFinished(new IabResult(-1003, "Signature verification failed for sku " + sku), null);
            return;
        }
        Purchase purchase;
        try {
            JSONObject json = new JSONObject(data);
            purchase = new Purchase(json.getString("productId"), json.getString("purchaseToken"));
        } catch (Exception ex) {
            listener.onIabPurchaseFinished(new IabResult(-1002, "Failed to parse purchase data."), null);
            return;
        }
        listener.onIabPurchaseFinished(new IabResult(0, "Success"), purchase);
    }

    /** True only when [signature] is the market's RSA signature of [data] under the app's public key. */
    private boolean verify(String data, String signature) {
        if (data == null || signature == null || publicKey == null) return false;
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature check = Signature.getInstance("SHA1withRSA");
            check.initVerify(key);
            check.update(data.getBytes("UTF-8"));
            return check.verify(Base64.decode(signature, Base64.DEFAULT));
        } catch (Exception ex) {
            e.log("signature not verified: " + ex);
            return false;
        }
    }
}
