/*
 * Builds a stack of Compose layers in which each variant of this lambda wraps a new instance with
 * the next lower variant, ending in the caller's content. The default variant draws a gray
 * full-size Surface around variant 3. Variant 3 forces right-to-left layout around variant 2, and
 * variant 2 sets a text style using the app font family around variant 1. Variant 1 remembers the
 * current LocalContext in a MutableState and provides that state through the panel's composition
 * local. Variant 0 reads the state back and provides its value as LocalContext before
 * TimerLabelContent runs the content.
 */
package ir.valsaria.sarnakh.components;

import android.content.Context;

import androidx.compose.foundation.layout.FillModifiers;
import androidx.compose.material3.PackedSurface;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.text.PackedTextStyle;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppType;

public final class AppScaffoldContent implements Function2 {
    /**
     * Picks the layer: 0 to 3 select their own cases, and any other value, such as 4, selects the
     * outer Surface layer.
     */
    public final int variant;
    /**
     * Supplies the composition local that carries the remembered Context state from variant 1 down
     * to variant 0.
     */
    public final AnimatedBackgroundPanel panel;
    /**
     * Innermost composable, reached only through variant 0, which hands it to TimerLabelContent.
     */
    public final Function2 content;

    public AppScaffoldContent(AnimatedBackgroundPanel panel, Function2 content, int variant) {
        this.variant = variant;
        this.panel = panel;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object result = Unit.INSTANCE;
        AnimatedBackgroundPanel panel = this.panel;
        Function2 content = this.content;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                // The layer is emitted unless the low two bits of the changed argument equal 2 and
                // the composer reports it may skip; in that case the group is skipped and its
                // previous output stays. Every case repeats this test.
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    // Provide the remembered context as the local context
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(AndroidCompositionLocals_androidKt.getLocalContext().provides((Context) ((MutableState) composer.consume(panel.getLocalValue())).getValue()), (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-817373355, true, new TimerLabelContent(0, content), composer, 0), composer, 56);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            case 1:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    Context context = (Context) composer2.consume(AndroidCompositionLocals_androidKt.getLocalContext());
                    ProvidableCompositionLocal localContextState = panel.getLocalValue();
                    // The replace group gives the remembered state a fixed slot, so
                    // rememberedValue finds it again on recomposition instead of returning Empty.
                    composer2.startReplaceGroup(270597637);
                    Object remembered = composer2.rememberedValue();
                    // Only the first composition sees Empty and creates the state from the Context
                    // read above. Later passes reuse that state, so a changed LocalContext does
                    // not replace its value unless something sets the state.
                    if (remembered == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                        remembered = androidx.compose.runtime.SnapshotStateKt.mutableStateOf(context, androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy());
                        composer2.updateRememberedValue(remembered);
                    }
                    MutableState contextState = (MutableState) remembered;
                    composer2.endReplaceGroup();
                    // The state object is provided rather than its value, so variant 0 reads the
                    // current value each time it composes.
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(localContextState.provides(contextState), (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(1001671317, true, new AppScaffoldContent(panel, content, 0), composer2, 0), composer2, 56);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
            case 2:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    // The app font family is the only style argument that is not zero or null;
                    // ProvideTextStyle makes the resulting style the ambient one below.
                    PackedTextStyle textStyle = new PackedTextStyle(0L, 0L, null, AppType.appFontFamily, 0L, 0, 0, 0L, 16777183);
                    TextKt.ProvideTextStyle(textStyle.getStyle(), (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1326627371, true, new AppScaffoldContent(panel, content, 1), composer3, 0), composer3, 54);
                } else {
                    composer3.skipToGroupEnd();
                }
                break;
            case 3:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    // Forces right-to-left layout for everything below, whatever the device locale
                    // would give.
                    ProvidedValue rtlDirection = CompositionLocalsKt.getLocalLayoutDirection().provides(LayoutDirection.Rtl);
                    androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(rtlDirection, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1879768988, true, new AppScaffoldContent(panel, content, 2), composer4, 0), composer4, 56);
                } else {
                    composer4.skipToGroupEnd();
                }
                break;
            default:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer5.getSkipping()) {
                    // Fills the available width and height; the Surface paints it gray and hosts
                    // variant 3.
                    Modifier modifier = FillModifiers.fillMaxSize.then(FillModifiers.fillMaxHeight);
                    PackedSurface.Surface(modifier, null, androidx.compose.ui.graphics.PackedColors.Gray, 0L, 0.0f, 0.0f, null, (Function2) androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-250356828, true, new AppScaffoldContent(panel, content, 3), composer5, 0), composer5, 12583302, 122);
                } else {
                    composer5.skipToGroupEnd();
                }
                break;
        }
        return result;
    }
}
