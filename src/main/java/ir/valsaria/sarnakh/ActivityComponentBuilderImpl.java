/*
 * Builds Hilt's activity component. ActivityRetainedComponentImpl makes a new builder with both
 * parent components, Hilt passes in the activity through activity(), and then it calls build().
 * build() checks that the activity was set and returns a new ActivityComponentImpl, which is made
 * only from the two parents.
 */
package ir.valsaria.sarnakh;

import android.app.Activity;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the component of one activity instance.
 */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    /**
     * Stays null until activity() is called; build() checks it but does not pass it on.
     */
    public Activity activity;

    public ActivityComponentBuilderImpl(SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        // A null activity throws a NullPointerException here, at the call, not later in build().
        this.activity = Preconditions.checkNotNull(activity);
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Throws IllegalStateException if activity() was never called.
        Preconditions.checkBuilderRequirement(activity, Activity.class);
        return new ActivityComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
