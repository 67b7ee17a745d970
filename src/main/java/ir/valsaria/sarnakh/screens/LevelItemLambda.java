/*
 * Re-runs LevelItem with the mode, flag, count, index, navigator, preferences and playSound
 * captured at construction, as a Function2 of a Composer and an int.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.Composer;
import androidx.navigation.NavHostController;
import androidx.security.crypto.EncryptedSharedPreferences;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LevelItemLambda implements Function2 {
    public final int mode;
    public final boolean flags;
    public final int count;
    public final int index;
    public final NavHostController navigator;
    /**
     * Passed through as given; this class neither reads nor writes it.
     */
    public final EncryptedSharedPreferences preferences;
    public final Function1 playSound;

    /**
     * invoke always builds its changed mask from 1, not from any constructor argument.
     */
    public LevelItemLambda(int mode,boolean flags,int count,int index,NavHostController navigator,EncryptedSharedPreferences preferences,Function1 playSound,int changed) {
        this.mode=mode;
        this.flags=flags;
        this.count=count;
        this.index=index;
        this.navigator=navigator;
        this.preferences=preferences;
        this.playSound=playSound;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer1 = (Composer) composer;
        ((Integer) changed).intValue();
        LevelsScreenKt.LevelItem(mode,flags,count,index,navigator,preferences, playSound,composer1, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
