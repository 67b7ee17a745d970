package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 turns rotation 90 degrees one way and mode 1 or any other turns it 90 the other; both
 * report the same int to playSound.
 */
public final class RotateAngleAction implements Function0 {
    public final int mode;
    public final Function1 playSound;
    public final MutableFloatState rotation;

    public RotateAngleAction(Function1 playSound, MutableFloatState rotation, int mode) {
        this.mode = mode;
        this.playSound = playSound;
        this.rotation = rotation;
    }

    @Override
    public final Object invoke() {
        Function1 playSound;
        Integer soundId;
        switch (this.mode) {
            case 0:
                MutableFloatState rotation = this.rotation;
                // Rotation is written before playSound is called here, while the default branch
                // calls playSound first; keep this order if listeners read rotation.
                rotation.setFloatValue(rotation.getFloatValue() - 90.0f);
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                break;
            default:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                rotation = this.rotation;
                // The angle is never wrapped, so it keeps growing or shrinking, for example 0 to
                // 90 to 180 after two taps.
                rotation.setFloatValue(rotation.getFloatValue() + 90.0f);
                return Unit.INSTANCE;
        }
        playSound.invoke(soundId);
        return Unit.INSTANCE;
    }
}
