/*
 * Builds view components for both plain views and views inside fragments from one builder: either
 * setter stores the view, and either build method first checks that a view was set.
 */
package ir.valsaria.sarnakh;

import android.view.View;

import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

public final class ViewComponentBuilderImpl implements SarnakhApp_HiltComponents.ViewC.Builder,
        SarnakhApp_HiltComponents.ViewWithFragmentC
    .Builder {
    public View view;

    @Override
    public ViewComponentBuilderImpl view(View view) {
        // checkNotNull rejects a null view with NullPointerException; calling a setter again
        // replaces the stored view.
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    public ViewWithFragmentComponentBuilder viewWithFragment(View view) {
        this.view = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ViewComponentImpl build() {
        // Throws IllegalStateException if neither view() nor viewWithFragment() has run.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }

    /**
     * Returning ViewComponentImpl here compiles only because that type is also a
     * ViewWithFragmentComponent.
     */
    public ViewWithFragmentComponent buildWithFragment() {
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewComponentImpl();
    }
}
