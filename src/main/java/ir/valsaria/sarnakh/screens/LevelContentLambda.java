/*
 * Composable content lambda that draws one of two targets, chosen by the variant. Variant 0 casts
 * data to GameViewModel and calls LevelScreenParts.LevelContent. Any other variant casts data to a
 * List and calls BlankSpaceGrid with a fixed count of 5. Both paths pass on the same sound
 * callback, change callback, enabled flag and index.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;

import ir.valsaria.sarnakh.viewModel.GameViewModel;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LevelContentLambda implements Function2 {
    public final Function1 playSound;
    public final Object data;
    public final Function1 onChange;
    public final boolean enabled;
    public final int variant;

    /**
     * data must match the variant: a GameViewModel for variant 0 and a List otherwise, or the cast
     * in invoke throws ClassCastException.
     */
    public LevelContentLambda(Function1 function1, Object obj, Function1 function12, boolean z, int i, int i2, int variant) {
        this.variant = variant;
        this.playSound = function1;
        this.data = obj;
        this.onChange = function12;
        this.enabled = z;
        this.index = i;
    }

    public final int index;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The two paths pass different constants to updateChangedFlags, 385 here and 1
                // below, and neither uses the incoming int.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(385);
                LevelScreenParts.LevelContent(this.playSound, (GameViewModel) this.data, this.onChange, this.enabled, this.index, composer, changed);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                LevelScreenParts.BlankSpaceGrid(this.playSound, (List) this.data, this.onChange, this.enabled, this.index, 5, composer2, changed2, 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
