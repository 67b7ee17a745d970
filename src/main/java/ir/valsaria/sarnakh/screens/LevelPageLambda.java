/*
 * Re-runs LevelPage with the mode, flags, labels map, index, navigator, preferences and playSound
 * captured at construction, as a Function2 of a Composer and an int.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import androidx.security.crypto.EncryptedSharedPreferences;

import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LevelPageLambda implements Function2 {
    public final int mode;
    public final int flags;
    /**
     * The map is held by reference and given to LevelPage as is, so changes made to it elsewhere
     * show up on the next run.
     */
    public final Map labels;
    public final int index;
    public final NavHostController navigator;
    public final EncryptedSharedPreferences preferences;
    public final Function1 playSound;
    /**
     * Kept as given. For example, a stored 4 reaches updateChangedFlags as 5.
     */
    public final int changedFlags;

    public LevelPageLambda(int mode,int flags,Map labels, int index,NavHostController navigator,EncryptedSharedPreferences preferences,Function1 playSound,int changedFlags) {
        this.mode=mode;
        this.flags=flags;
        this.labels=labels;
        this.index=index;
        this.navigator=navigator;
        this.preferences=preferences;
        this.playSound=playSound;
        this.changedFlags=changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        ((Integer) changed).intValue();
        // The low bit is set on changedFlags for RecomposeScopeImplKt.updateChangedFlags; the changed value given to invoke is only
        // unboxed.
        LevelsScreenKt.LevelPage(mode, flags, labels, index, navigator, preferences, playSound, composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
        return kotlin.Unit.INSTANCE;
    }
}
