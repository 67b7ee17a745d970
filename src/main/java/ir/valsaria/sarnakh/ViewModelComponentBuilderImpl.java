/*
 * Collects a SavedStateHandle and a ViewModelLifecycle for one view model component, then builds
 * it against the singleton and activity-retained components fixed at construction. Both setters
 * are required before build and return this for chaining.
 */
package ir.valsaria.sarnakh;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewModelComponentBuilderImpl implements SarnakhApp_HiltComponents.ViewModelC.Builder {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ViewModelLifecycle viewModelLifecycle;

    public SavedStateHandle savedStateHandle;

    public ViewModelComponentBuilderImpl(SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelComponentBuilder viewModelLifecycle(
        ViewModelLifecycle viewModelLifecycle) {
        // A null lifecycle fails here with NullPointerException rather than later at build time; a
        // second call replaces the earlier value.
        this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
        return this;
    }

    @Override
    public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
        this.savedStateHandle = Preconditions.checkNotNull(handle);
        return this;
    }

    @Override
    public ViewModelComponent build() {
        // Checked in this order, so with neither value set the IllegalStateException names
        // SavedStateHandle; with only the handle set it names ViewModelLifecycle.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent);
    }
}
