/*
 * Holds the singleton component and one ActivityRetainedLifecycle, made when the instance is
 * constructed. Every activityComponentBuilder() call returns a new ActivityComponentBuilderImpl
 * with this instance as its retained parent. So every activity component built from it reaches the
 * same lifecycle and the same singleton component.
 */
package ir.valsaria.sarnakh;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

/**
 * Retained-activity component: one per activity across configuration changes. Its lifecycle is
 * cleared by Hilt when the activity finishes for good.
 */
public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentBase {
    public final SingletonComponentImpl singletonComponent;

    /**
     * Created once per instance; getActivityRetainedLifecycle returns this same object on every
     * call.
     */
    public final ActivityRetainedLifecycle activityRetainedLifecycle =
        ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

    public ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent) {
        this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // Passes itself, so ActivityComponentImpl and its ViewModel builders share this retained
        // parent.
        return new ActivityComponentBuilderImpl(singletonComponent, this);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return activityRetainedLifecycle;
    }
}
