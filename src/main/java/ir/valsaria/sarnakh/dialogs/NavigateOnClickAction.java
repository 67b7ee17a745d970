/*
 * Maps a mode number to a route and a sound id. Modes 0, 2 and 5 open SHOP_SCREEN; 1 and 4 open
 * LEVELS_SCREEN; 3, 6 and every other value open HOME_SCREEN.
 */
package ir.valsaria.sarnakh.dialogs;

import androidx.navigation.NavHostController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each instance picks one fixed branch by mode at construction; every branch reports an int to
 * playSound before navigating, so any listener sees the value first.
 */
public final class NavigateOnClickAction implements Function0 {
    /**
     * The constructor does not check this value and accepts any int. Values outside 0 to 6 fall to
     * the default branch.
     */
    public final int mode;
    /**
     * Called once per invoke with a boxed Integer; its return value is ignored.
     */
    public final Function1 playSound;
    /**
     * navigate is given a plain route string, which must match a destination in the current graph
     * or navigate throws.
     */
    public final NavHostController navigator;

    public NavigateOnClickAction(Function1 playSound, NavHostController navigator, int mode) {
        this.mode = mode;
        this.playSound = playSound;
        this.navigator = navigator;
    }

    @Override
    public final Object invoke() {
        Function1 playSound;
        Integer soundId;
        // Example: mode 2 reports the common id and then opens SHOP_SCREEN, the same outcome as
        // modes 0 and 5.
        switch (this.mode) {
            case 0:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("SHOP_SCREEN");
                break;
            case 1:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("LEVELS_SCREEN");
                break;
            case 2:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("SHOP_SCREEN");
                break;
            case 3:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("HOME_SCREEN");
                break;
            // Mode 4 alone passes a different int to playSound; all other modes pass the same
            // one.
            case 4:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623967);
                playSound.invoke(soundId);
                this.navigator.navigate("LEVELS_SCREEN");
                break;
            case 5:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("SHOP_SCREEN");
                break;
            case 6:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("HOME_SCREEN");
                break;
            // Negative modes and modes above 6 land here and behave like modes 3 and 6.
            default:
                playSound = this.playSound;
                soundId = Integer.valueOf(2131623943);
                playSound.invoke(soundId);
                this.navigator.navigate("HOME_SCREEN");
                break;
        }
        // Returns Unit whatever the route, so the action fits a Function0 click callback.
        return Unit.INSTANCE;
    }
}
