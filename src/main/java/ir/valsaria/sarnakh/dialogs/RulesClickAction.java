/*
 * Click callback that plays a sound, sets shownState to true and navigates to the rules screen.
 * Variant 0 selects route RULES_SCREEN/0 and any other variant selects RULES_SCREEN/1.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.compose.runtime.MutableState;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RulesClickAction implements Function0 {
    public final int variant;
    public final Function1 playSound;
    public final NavHostController controller;
    /**
     * Set to true on every click and never reset here.
     */
    public final MutableState shownState;

    public RulesClickAction(Function1 playSound, NavHostController controller, MutableState shownState, int variant) {
        this.variant = variant;
        this.playSound = playSound;
        this.controller = controller;
        this.shownState = shownState;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int variant = this.variant;
        Function1 playSound = this.playSound;
        switch (variant) {
            case 0:
                playSound.invoke(Integer.valueOf(2131623943));
                // The state is set before navigating, so it is already true when the new route is
                // composed.
                this.shownState.setValue(Boolean.TRUE);
                this.controller.navigate("RULES_SCREEN/0");
                return unit;
            default:
                playSound.invoke(Integer.valueOf(2131623943));
                this.shownState.setValue(Boolean.TRUE);
                this.controller.navigate("RULES_SCREEN/1");
                return unit;
        }
    }
}
