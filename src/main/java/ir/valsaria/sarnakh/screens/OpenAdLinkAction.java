/*
 * Opens the link of an ad record with an ACTION_VIEW intent and lets the system pick the app; both
 * mode branches do the same.
 */
package ir.valsaria.sarnakh.screens;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.database.AdEntity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenAdLinkAction implements Function0 {
    public final int mode;
    public final AdEntity link;
    public final Context context;

    public OpenAdLinkAction(AdEntity adEntity, Context context, int mode) {
        this.mode = mode;
        this.link = adEntity;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Uri.parse does no checking. startActivity throws ActivityNotFoundException if no
                // app handles the URI, and nothing here catches it.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(this.link.link));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
            default:
                intent = new Intent("android.intent.action.VIEW", Uri.parse(this.link.link));
                this.context.startActivity(intent);
                return Unit.INSTANCE;
        }
    }
}
