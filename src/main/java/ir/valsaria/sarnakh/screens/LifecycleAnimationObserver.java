/*
 * Ties a repeating animation job to lifecycle events. On start it shows the view and launches a
 * fresh FlyLoop; on stop it hides the view and cancels the job. The job state keeps only the
 * latest launched job, and each start replaces it.
 */
package ir.valsaria.sarnakh.screens;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;
import kotlin.random.Random;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

public final class LifecycleAnimationObserver implements LifecycleEventObserver {
    public final CoroutineScope scope;
    public final MutableState visible;
    /**
     * Holds the latest Job or null; it is read and replaced only inside onStateChanged.
     */
    public final MutableState job;
    public final Random.Default random;
    public final Function1 onFinished;
    public final MutableState trigger;

    public LifecycleAnimationObserver(CoroutineScope scope, MutableState visible, MutableState job, Random.Default random, Function1 onFinished, MutableState trigger) {
        this.scope = scope;
        this.visible = visible;
        this.job = job;
        this.random = random;
        this.onFinished = onFinished;
        this.trigger = trigger;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // These are raw enum ordinals: in Lifecycle.Event order, 1 is ON_START and 4 is ON_STOP.
        // All other events do nothing.
        int ordinal = event.ordinal();
        MutableState visible = this.visible;
        MutableState jobState = this.job;
        switch (ordinal) {
            case 1:
                visible.setValue(Boolean.TRUE);
                Job job = (Job) jobState.getValue();
                // Cancels any earlier job before launching, so a repeated start does not leave the
                // old loop running beside the new one.
                if (job != null) {
                    job.cancel(null);
                }
                final MutableState trigger = this.trigger;
                FlyLoop animation = new FlyLoop(this.random, this.onFinished, 3000L, visible, trigger);
                jobState.setValue(kotlinx.coroutines.CoroutineLaunch.launch(this.scope, null, null, animation, 3));
                return;
            case 4:
                visible.setValue(Boolean.FALSE);
                Job job2 = (Job) jobState.getValue();
                if (job2 != null) {
                    job2.cancel(null);
                    break;
                }
                break;
        }
    }
}
