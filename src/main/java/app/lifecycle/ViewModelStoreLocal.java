package app.lifecycle;

import android.view.View;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.v_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.lifecycle.V_2;
import androidx.lifecycle.ViewModelStoreOwner;

import app.compose.DefaultValueLambda;

public abstract class ViewModelStoreLocal {
    public static final v_2 LocalViewModelStoreOwner;

    static {
        DefaultValueLambda defaultValue = new DefaultValueLambda(1);
        LocalViewModelStoreOwner = new v_2(defaultValue);
    }

    /**
     * Prefers the owner provided through LocalViewModelStoreOwner and falls back to the current
     * View's owner only when none is provided.
     */
    public static ViewModelStoreOwner currentViewModelStoreOwner(Composer $composer) {
        ViewModelStoreOwner current = (ViewModelStoreOwner) $composer.M(LocalViewModelStoreOwner);
        if (current == null) {
            // Each branch opens and closes its own group with a distinct key. Keep K and C paired
            // on both paths.
            $composer.K(1260197609);
            // No owner provided: fall back to the one attached to the current view
            current = V_2.e((View) $composer.M(AndroidCompositionLocals_androidKt.f));
            $composer.C();
        } else {
            $composer.K(1260196493);
            $composer.C();
        }
        return current;
    }
}
