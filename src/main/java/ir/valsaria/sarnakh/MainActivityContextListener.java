/*
 * Injects the activity's dependencies when its context becomes available, using the activity's
 * component as a MainActivity_GeneratedInjector, which ActivityComponentBase implements.
 */
package ir.valsaria.sarnakh;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.UnsafeCasts;

public final class MainActivityContextListener implements OnContextAvailableListener {
    public final MainActivity activity;

    public MainActivityContextListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The flag is set before injecting, so any later context callback on the same activity
            // skips injection and members are injected at most once.
            activity.injected = true;
            MainActivity_GeneratedInjector injector = (MainActivity_GeneratedInjector) activity.generatedComponent();
            injector.injectMainActivity(UnsafeCasts.<MainActivity>unsafeCast(activity));
        }
    }
}
