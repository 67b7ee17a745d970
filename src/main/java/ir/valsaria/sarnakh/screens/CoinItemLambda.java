/*
 * Composable content lambda for one shop coin item. It holds the item's amount, price, icon,
 * title, sound callback, ad loader, result registry and click callback. On each invocation it
 * passes them, with the Composer it receives, to ShopScreenKt.coinItem.
 */
package ir.valsaria.sarnakh.screens;

import app.billing.AdLoader;

import androidx.activity.result.ActivityResultRegistry;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoinItemLambda implements Function2 {
    public final int amount;
    public final int price;
    public final int icon;
    public final String title;
    public final Function1 playSound;

    /**
     * Fields are assigned in coinItem's argument order. adLoader, resultLauncher and onClick are
     * declared below the constructor, but they are still final fields set here.
     */
    public CoinItemLambda(int i, int i2, int i3, String str, Function1 function1, AdLoader adLoader, ActivityResultRegistry resultLauncher, Function0 function0, int i4) {
        this.amount = i;
        this.price = i2;
        this.icon = i3;
        this.title = str;
        this.playSound = function1;
        this.adLoader = adLoader;
        this.resultLauncher = resultLauncher;
        this.onClick = function0;
    }

    public final AdLoader adLoader;
    public final ActivityResultRegistry resultLauncher;
    public final Function0 onClick;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags come from a fixed constant passed through updateChangedFlags, not from the
        // incoming int, so every invocation of this item uses the same flag bits.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(12582913);
        ShopScreenKt.coinItem(this.amount, this.price, this.icon, this.title, this.playSound, this.adLoader, this.resultLauncher, this.onClick, composer, changed);
        return Unit.INSTANCE;
    }
}
