/*
 * Composable content lambda that draws LevelScreenParts.ZoomableImageDialog from a captured sound
 * callback, image bytes and dismiss callback. Both variant branches make the same call, so the
 * variant does not change what is drawn.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ZoomableImageDialogLambda implements Function2 {
    public final Function1 playSound;
    public final byte[] image;
    public final Function0 onDismiss;
    public final int variant;

    public ZoomableImageDialogLambda(Function1 function1, byte[] bytes, Function0 function0, int i, int variant) {
        this.variant = variant;
        this.playSound = function1;
        this.image = bytes;
        this.onDismiss = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int changed;
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The flags come from the fixed value 385 passed through updateChangedFlags, not
                // from the incoming int, so every invocation uses the same flags.
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                LevelScreenParts.ZoomableImageDialog(this.playSound, this.image, this.onDismiss, composer, changed);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                LevelScreenParts.ZoomableImageDialog(this.playSound, this.image, this.onDismiss, composer2, changed);
                break;
        }
        return Unit.INSTANCE;
    }
}
