/*
 * Replays a label composable chosen by mode: 0 calls ComponentsKt.Label and any other mode calls
 * ComponentsKt.AlternateLabel, each with the captured text, onChange callback and modifier.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {

    public final int mode;

    public final String text;

    public final Function1 onChange;

    public final Modifier modifier;

    public LabelLambda(String text, Function1 onChange, Modifier modifier, int changed, int mode) {
        this.mode = mode;
        this.text = text;
        this.onChange = onChange;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Both branches send the same fixed flag value, so the two composables receive identical
        // flags and mode only picks the target.
        switch (mode) {
            case 0: {
                ComponentsKt.Label(text, onChange, modifier, composer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));

                return Unit.INSTANCE;
            }
            default: {
                ComponentsKt.AlternateLabel(text, onChange, modifier, composer,
                        androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(49));

                return Unit.INSTANCE;
            }
        }
    }
}
