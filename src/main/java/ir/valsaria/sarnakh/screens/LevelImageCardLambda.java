/*
 * Composable content lambda that draws LevelScreenParts.LevelImageCard from the captured image
 * bytes and dialog callback. Both variant branches make the same call, and the only value that
 * feeds the flags is the captured changed int.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LevelImageCardLambda implements Function2 {
    public final byte[] image;
    public final Function1 onShowDialog;
    public final int changed;
    public final int variant;

    public LevelImageCardLambda(byte[] bytes, Function1 function1, int i, int variant) {
        this.variant = variant;
        this.image = bytes;
        this.onShowDialog = function1;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int flags;
        int i = this.changed;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // OR-ing with 1 turns on bit 0 before updateChangedFlags. For example, a captured
                // value of 6 becomes 7, and 1 stays 1.
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1);
                LevelScreenParts.LevelImageCard(this.image, this.onShowDialog, composer, flags);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                flags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(i | 1);
                LevelScreenParts.LevelImageCard(this.image, this.onShowDialog, composer2, flags);
                break;
        }
        return Unit.INSTANCE;
    }
}
