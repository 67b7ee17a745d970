/*
 * Activity-level Hilt hooks. getHiltInternalFactoryFactory joins the ViewModel key map and a
 * ViewModel component builder into the factory-factory that Hilt's DefaultViewModelFactories uses.
 * That is the factory MainActivity's defaultViewModelProviderFactory asks for. Nothing is cached
 * here: each call builds a new key map, builder or factory. All of them share the singleton and
 * retained components held in the two fields. Fragment requests fail, and view requests get a new
 * ViewComponentBuilderImpl.
 */
package ir.valsaria.sarnakh;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Map;

/**
 * The activity component: it tells Hilt's ViewModel factory which classes it builds and hands it
 * a ViewModel component builder.
 */
public final class ActivityComponentImpl extends ActivityComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final ActivityRetainedComponentImpl activityRetainedComponent;

    public ActivityComponentImpl(SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
        // MainActivity has no injected members.
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call gets a fresh key map and a fresh ViewModel component builder, so two calls
        // never share a builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(),
            getViewModelComponentBuilder());
    }

    /**
     * Keys are class-name strings that LazyClassKeyMap matches to Class keys at lookup. A
     * ViewModel class outside these two names does not get its ViewModel from Hilt's factory.
     * newMapBuilder(2) is sized for the two entries.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
        // The same keys as ViewModelComponentImpl's map.
        return LazyClassKeyMap.of(MapBuilder.<String, Boolean>newMapBuilder(2)
            .put("ir.valsaria.sarnakh.viewModel.AppViewModel", true)
            .put("ir.valsaria.sarnakh.viewModel.TintViewModel", true).build());
    }

    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
        // A new builder per call, passing on the same singleton and retained components.
        return new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Any request for a fragment component ends in this exception.
        throw new UnsupportedOperationException("The app has no Hilt fragments");
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
