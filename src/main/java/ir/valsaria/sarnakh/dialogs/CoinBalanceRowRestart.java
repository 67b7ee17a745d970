/*
 * Re-runs the CoinBalanceRow composable with the arguments captured when it was first composed, as
 * a Function2 of a Composer and an int. The int given to invoke is unboxed and dropped. The flag
 * values all come from the stored fields.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CoinBalanceRowRestart implements Function2 {
    public final NavHostController navigator;
    public final int mode;
    public final int flags;
    public final int extra;
    /**
     * playSound reaches CoinBalanceRow as its fifth argument, just ahead of the composer.
     */
    public final Function1 playSound;
    /**
     * changedFlags and defaultFlags are the two masks CoinBalanceRow receives after the composer.
     * Both are fixed at construction.
     */
    public final int changedFlags;
    public final int defaultFlags;

    public CoinBalanceRowRestart(NavHostController dialogController, int mode, int flags, int extra, Function1 function1, int changedFlags, int defaultFlags) {
        this.navigator = dialogController;
        this.mode = mode;
        this.flags = flags;
        this.extra = extra;
        this.playSound = function1;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The low bit is forced on in changedFlags before RecomposeScopeImplKt.updateChangedFlags; defaultFlags goes through
        // unchanged.
        GameMenuKt.CoinBalanceRow(this.navigator, this.mode, this.flags, this.extra, this.playSound, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
