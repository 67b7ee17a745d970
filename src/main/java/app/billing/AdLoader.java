/*
 * Sets up and uses an in-app billing helper for the market the app is installed through.
 * startSetup reads the market id and bind address from the app's manifest meta-data, builds the
 * helper, stores it in helper and binds to the market's billing service, sending each bind failure
 * to a BillingSetupCallback. launchPurchaseFlow works only once helper is set and its b flag is
 * true, so startSetup must run first. describeResponse turns numeric response codes into readable
 * text.
 */
package app.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;

import app.callbacks.BillingSetupCallback;

import com.bumptech.glide.c_2;

import ir.valsaria.sarnakh.MainActivity;
import ir.valsaria.sarnakh.screens.PurchaseFinishedListener;
import ir.myket.billingclient.IabHelper;
import ir.myket.billingclient.util.d_2;
import ir.myket.billingclient.util.f_2;
import ir.myket.billingclient.util.g_2;

import java.util.List;

public final class AdLoader {
    public final Context context;
    public d_2 helper;
    public final c_2 cache = new c_2(19);
    public String publicKey = null;

    public AdLoader(MainActivity activity) {
        context = activity.getApplicationContext();
        publicKey = "YOUR_MYKET_PUBLIC_KEY";
    }

    public static String describeResponse(int response) {
        String[] iab_msgs = "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned".split("/");
        String[] iabhelper_msgs = "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/-1009:Subscriptions not available/-1010:Invalid consumption attempt".split("/");

        // Codes at or below -1000 index the helper table by their distance from -1000: -1003 gives
        // index 3, "-1003:Purchase signature verification failed", while -1011 gives index 11,
        // past the 11 entries, so it returns "-1011:Unknown IAB Helper Error".
        if (response <= -1000) {
            int index = -1000 - response;
            if (index >= 0 && index < iabhelper_msgs.length) return iabhelper_msgs[index];
            else return String.valueOf(response) + ":Unknown IAB Helper Error";
        } else if (response < 0 || response >= iab_msgs.length)
            return String.valueOf(response) + ":Unknown";
        // Only 0 to 8 reach this line, so 4 returns "4:Item unavailable", while -5 or 9 took the
        // ":Unknown" branch above.
        return iab_msgs[response];
    }

    /**
     * Reads the market_bind_address entry from the app's own manifest meta-data. The result stays
     * empty when there is no meta-data or the package lookup fails, and Bundle.getString gives
     * null when the key is missing, so callers can get either value.
     */
    public final String getBindAddress() {
        String bindAddress = "";
        Context appContext = context;
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null)
                bindAddress = bundle.getString("market_bind_address");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return bindAddress;
    }

    /**
     * Same lookup as getBindAddress for the market_id key, with the same empty and null outcomes.
     */
    public final String getMarketId() {
        String marketId = "";
        Context appContext = context;
        try {
            ApplicationInfo appInfo = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            if (bundle != null)
                marketId = bundle.getString("market_id");
        } catch (PackageManager.NameNotFoundException e) {
        }
        return marketId;
    }


    public final void launchPurchaseFlow(Activity context, String itemId, String extra) {
        d_2 currentHelper = this.helper;

        // Throws both before startSetup has assigned helper and while its b flag is false, so the
        // helper is never called in either state.
        if (currentHelper == null || !currentHelper.b)
            throw new IllegalStateException("IAB helper is not set up. Can't perform operation: launchPurchaseFlow");
        else currentHelper.e(this.context, context, itemId, extra, new PurchaseFinishedListener());
    }

    public final void startSetup(IabHelper.OnIabSetupFinishedListener listener) {
        // helper is assigned before binding and is never cleared here, so a second call throws
        // even after a failed bind.
        if (this.helper != null) throw new IllegalStateException("IAB helper is already set up.");
        c_2 cacheRef = this.cache;
        g_2 setupHelper = new g_2(cacheRef, getMarketId(), getBindAddress(), this.publicKey);
        setupHelper.k = false;
        setupHelper.l = "";
        BillingSetupCallback setupCallback = new BillingSetupCallback(this, listener);

        // Stored before the bind so that later callbacks reading loader.helper, such as
        // BillingConnectListener.connected, find it.
        this.helper = (d_2) setupHelper;
        if (setupHelper.e == null) {
            throw new NullPointerException();
        } else {
            // This f_2, built from the helper and setupCallback, is the connection object handed
            // to bindService below.
            setupHelper.j = new f_2((d_2) setupHelper, setupCallback);
            Intent serviceIntent = new Intent(setupHelper.c);
            serviceIntent.setPackage(setupHelper.d);
            List<ResolveInfo> intentServices = this.context.getPackageManager().queryIntentServices(serviceIntent, 0);
            // The market's billing service must be installed before binding to it
            if (intentServices != null && !intentServices.isEmpty()) {
                try {
                    // Flag 1 is Context.BIND_AUTO_CREATE. A false return, a thrown exception and
                    // an empty service query each end in onBindFailed, so the callback hears of
                    // every bind failure.
                    boolean result = this.context.bindService(serviceIntent, setupHelper.j, 1);
                    if (!result) {
                        setupCallback.onBindFailed();
                    }
                } catch (Exception e) {
                    setupCallback.onBindFailed();
                }
            } else {
                setupCallback.onBindFailed();
            }
        }
    }
}
