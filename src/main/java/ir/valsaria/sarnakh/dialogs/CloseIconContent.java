/*
 * Draws a full-size close icon as Compose content. Each instance is a two-argument function taking
 * a Composer and a Number holding changed bits, and nine shared instances, one per id 0 to 8, are
 * built when the class loads. Every id runs the same body: it either skips the group when the
 * composer allows it, or emits an Image painted from one drawable resource with the content
 * description "Close". The CloseIconHolder classes wrap these static instances in composable
 * lambdas, so the same objects are reused.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.foundation.layout.FillModifiers;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CloseIconContent implements Function2 {
    /**
     * Shared instance with id 0. The other static fields differ only in the id they carry, and no
     * branch of invoke behaves differently for any of them.
     */
    public static final CloseIconContent variant0;
    public static final CloseIconContent variant1;
    public static final CloseIconContent variant2;
    public static final CloseIconContent variant3;
    public static final CloseIconContent variant4;
    public static final CloseIconContent variant5;
    public static final CloseIconContent variant6;
    public static final CloseIconContent variant7;
    public static final CloseIconContent variant8;
    // Selects which of the merged lambda bodies runs.
    public final int id;

    static {
        // Instances are created in id order during class initialization, which Java completes
        // before any holder can read one of these fields.
        variant0 = new CloseIconContent(0);
        variant1 = new CloseIconContent(1);
        variant2 = new CloseIconContent(2);
        variant3 = new CloseIconContent(3);
        variant4 = new CloseIconContent(4);
        variant5 = new CloseIconContent(5);
        variant6 = new CloseIconContent(6);
        variant7 = new CloseIconContent(7);
        variant8 = new CloseIconContent(8);
    }

    /**
     * Any int is accepted. Ids outside 0 to 7 fall through to the default branch, which draws the
     * same icon.
     */
    public CloseIconContent(int id) {
        this.id = id;
    }

    /**
     * Returns Unit in every case. composerArg must be a Composer and changedArg a Number, or the
     * casts throw ClassCastException; a null changedArg throws NullPointerException on intValue.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // Assigned in every branch before the break, so the single return after the switch always
        // has a value.
        Object result;
        // The switch only chooses among identical bodies, so changing the drawn content means
        // editing each case and the default alike.
        switch (this.id) {
            case 0:
                // The low two bits of changedArg decide skipping. For 2 or 6, value & 3 is 2, so
                // the group is skipped if getSkipping() is true; for 0, 1 or 3 the image is always
                // emitted.
                Composer composer0 = (Composer) composerArg;
                // Skip when nothing changed and the composer may skip.
                if ((((Number) changedArg).intValue() & 3) == 2 && composer0.getSkipping()) {
                    // skipToGroupEnd keeps what this group emitted earlier instead of emitting it
                    // again, and the branch still returns Unit.
                    composer0.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    // painterResource loads the drawable by its resource id, and fillMaxSize makes
                    // the image take all the space its parent offers. The description "Close" is
                    // the text accessibility services read for this image.
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer0, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer0, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 1:
                Composer composer1 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer1.getSkipping()) {
                    composer1.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer1, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer1, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 2:
                Composer composer2 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer2.getSkipping()) {
                    composer2.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer2, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer2, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 3:
                Composer composer3 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer3.getSkipping()) {
                    composer3.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer3, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer3, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 4:
                Composer composer4 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer4.getSkipping()) {
                    composer4.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer4, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer4, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 5:
                Composer composer5 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer5.getSkipping()) {
                    composer5.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer5, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer5, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 6:
                Composer composer6 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer6.getSkipping()) {
                    composer6.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer6, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer6, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            case 7:
                Composer composer7 = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer7.getSkipping()) {
                    composer7.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer7, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer7, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            // Reached by id 8 and by any id not listed above, so an out-of-range id still draws
            // the icon rather than failing.
            default:
                Composer composer = (Composer) composerArg;
                if ((((Number) changedArg).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                    result = Unit.INSTANCE;
                } else {
                    androidx.compose.foundation.ImageKt.Image(androidx.compose.ui.res.PainterResources_androidKt.painterResource(2131165287, composer, 0), "Close", FillModifiers.fillMaxSize, null, null, 0F, null, composer, 432, 120);
                    result = Unit.INSTANCE;
                }
                break;
            }
        return result;
    }
}
