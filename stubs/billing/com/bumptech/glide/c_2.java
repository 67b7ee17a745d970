package com.bumptech.glide;

import android.util.Log;

/**
 * Part of the billing client library stand-in (see ir/myket/billingclient/IabHelper.java): its
 * logger, under the R8-merged name and kind (19) that app/billing/AdLoader builds it with.
 */
public final class c_2 {
    public c_2(int kind) {
    }

    public void log(String message) {
        Log.d("IabHelper", message);
    }
}
