/*
 * Composable content lambda that passes its six captured values to LevelScreenParts.BlankSpaceGrid
 * each time Compose invokes it with a Composer and an int.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BlankSpaceGridLambda implements Function2 {
    public final Function1 playSound;
    public final List items;
    public final Function1 onChange;
    public final boolean enabled;
    public final int index;

    /**
     * Arguments map in order to playSound, items, onChange, enabled, index and count, and invoke
     * passes them to BlankSpaceGrid in that same order.
     */
    public BlankSpaceGridLambda(Function1 function1, List list, Function1 function12, boolean z, int i, int i2, int i3) {
        this.playSound = function1;
        this.items = list;
        this.onChange = function12;
        this.enabled = z;
        this.index = i;
        this.count = i2;
    }

    public final int count;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags passed on come from updateChangedFlags(1), not from the second argument, which
        // is only unboxed.
        int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
        LevelScreenParts.BlankSpaceGrid(this.playSound, this.items, this.onChange, this.enabled, this.index, this.count, composer, changed, 0);
        return Unit.INSTANCE;
    }
}
