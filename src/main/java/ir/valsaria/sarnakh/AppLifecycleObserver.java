/*
 * Forwards the start and stop events of whatever lifecycle it is added to into
 * app.music.MusicPlayer.onForeground, passing true on start and false on stop, together with the
 * activity held since construction.
 */
package ir.valsaria.sarnakh;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppLifecycleObserver implements LifecycleObserver {
    public final MainActivity activity;

    public AppLifecycleObserver(MainActivity activity) {
        this.activity = activity;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onAppForeground() {
        app.music.MusicPlayer.onForeground(activity, true);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onAppBackground() {
        app.music.MusicPlayer.onForeground(activity, false);
    }
}
