/*
 * Holds two composable lambdas chosen by variant. Variant 0 calls a captured composable with the
 * current composer and a changed value of 0. Any other variant draws a captured count of seconds
 * as a bold minutes-and-seconds label.
 */
package ir.valsaria.sarnakh.components;

import androidx.compose.material3.PackedText;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.text.PackedTextStyle;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import theme.AppType;

public final class TimerLabelContent implements Function2 {
    public final int variant;
    /**
     * This is a Function2 for variant 0 and a MutableState holding a Number otherwise. invoke
     * casts it without checking, so the wrong type fails with ClassCastException.
     */
    public final Object captured;

    public TimerLabelContent(int variant, Object captured) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int variant = this.variant;
        Object captured = this.captured;
        Object result = Unit.INSTANCE;
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer.getSkipping()) {
                    ((Function2) captured).invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    // Example: 125 gives 125 / 60 = 2 and 125 % 60 = 5, shown as 02:05. Minutes
                    // are not wrapped, so 3600 shows 60:00. String.format uses the default locale,
                    // and the digits follow that locale.
                    MutableState secondsState = (MutableState) captured;
                    // Total seconds shown as mm:ss
                    String text = String.format("%02d:%02d", Arrays.copyOf(new Object[]{((Number) secondsState.getValue()).intValue() / 60, ((Number) secondsState.getValue()).intValue() % 60}, 2));
                    PackedTextStyle textStyle = AppType.appTypography.bodySmall;
                    // The ssp size of 17 and the bold weight are passed separately, so they take
                    // the place of the size and weight from bodySmall.
                    long fontSize = app.ui.UiHelpers.ssp(17, composer2, 6);
                    androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeights.Bold;
                    PackedText.Text(text, androidx.compose.foundation.layout.LayoutHelpers.padding(androidx.compose.ui.Modifier.Companion, app.ui.UiHelpers.sdp(composer2, 9), 0.0f, app.ui.UiHelpers.sdp(composer2, 5), 0.0f, 10), 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer2, 196608, 0, 65492);
                } else {
                    composer2.skipToGroupEnd();
                }
                break;
        }
        return result;
    }
}
