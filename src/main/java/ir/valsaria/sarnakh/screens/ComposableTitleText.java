/*
 * Draws a bold title from a string resource in the app's small body style at a scaled size of 19,
 * as a composable lambda body.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.material3.PackedText;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableTitleText implements Function2 {
    /**
     * The class keeps no state, so this single shared object serves every caller.
     */
    public static final ComposableTitleText INSTANCE = new ComposableTitleText();

    public ComposableTitleText() {
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Skips only when the low two bits of changed equal 2 and the composer allows skipping.
        // For example, changed 2 or 6 skips, while 3 draws.
        if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            String text = androidx.compose.ui.res.StringResources_androidKt.stringResource(2131689538, composer, 0);
            androidx.compose.ui.text.PackedTextStyle style = theme.AppType.appTypography.bodySmall;
            // ssp turns 19 into a scaled text size, passed as the long fontSize argument of Text.
            long fontSize = app.ui.UiHelpers.ssp(19, composer, 6);
            androidx.compose.ui.text.font.FontWeight fontWeight = androidx.compose.ui.text.font.FontWeights.Bold;
            // The same sdp(composer, 5) value pads start and end; 196608 and 65492 are changed and
            // default masks for the long parameter list.
            PackedText.Text(text, androidx.compose.foundation.layout.LayoutHelpers.padding(androidx.compose.ui.Modifier.Companion, app.ui.UiHelpers.sdp(composer, 5), 0.0f, 0.0f, app.ui.UiHelpers.sdp(composer, 5), 6), 0L, fontSize, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 196608, 0, 65492);
        }
        return Unit.INSTANCE;
    }
}
