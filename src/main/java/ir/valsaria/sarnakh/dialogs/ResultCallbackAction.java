/*
 * Pairs a callback with a sound. Invoking it calls playSound with one fixed resource id and runs
 * the stored action, then returns Unit. The order depends on variant: ids 0 to 5 play the sound
 * first, while 6 and any other value run the action first.
 */
package ir.valsaria.sarnakh.dialogs;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ResultCallbackAction implements Function0 {
    // Selects which of the merged lambda bodies runs.
    public final int variant;
    public final Function0 action;
    public final Function1 playSound;

    public ResultCallbackAction(Function1 playSound, Function0 action, int variant) {
        this.variant = variant;
        this.playSound = playSound;
        this.action = action;
    }

    /**
     * Fixes variant at 6, which reaches the default branch. The argument order is the reverse of
     * the three-argument constructor.
     */
    public ResultCallbackAction(Function0 action, Function1 playSound) {
        this.variant = 6;
        this.action = action;
        this.playSound = playSound;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.playSound.invoke(2131623943);
                this.action.invoke();
                return Unit.INSTANCE;
            case 1:
                this.playSound.invoke(2131623943);
                this.action.invoke();
                return Unit.INSTANCE;
            case 2:
                this.playSound.invoke(2131623943);
                this.action.invoke();
                return Unit.INSTANCE;
            case 3:
                this.playSound.invoke(2131623943);
                this.action.invoke();
                return Unit.INSTANCE;
            case 4:
                this.playSound.invoke(2131623943);
                this.action.invoke();
                return Unit.INSTANCE;
            case 5:
                this.playSound.invoke(2131623943);
                this.action.invoke();
                return Unit.INSTANCE;
            // The action runs before the sound here. If the action throws, the sound never plays,
            // whereas in cases 0 to 5 it would already have played.
            default:
                this.action.invoke();
                this.playSound.invoke(2131623943);
                return Unit.INSTANCE;
        }
    }
}
