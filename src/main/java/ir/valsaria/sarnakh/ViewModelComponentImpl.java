/*
 * Supplies the view model providers of one view model component: two SwitchingProviders created at
 * construction and exposed through a map keyed by view model class name.
 */
package ir.valsaria.sarnakh;

import dagger.internal.LazyClassKeyMap;
import dagger.internal.MapBuilder;

import java.util.Collections;
import java.util.Map;

public final class ViewModelComponentImpl extends ViewModelComponentBase {
    public final SingletonComponentImpl singletonComponent;

    public final SwitchingProvider appViewModelProvider;

    public final SwitchingProvider tintViewModelProvider;

    public ViewModelComponentImpl(SingletonComponentImpl singletonComponent,
            ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        // Unlike the singleton bindings, these providers are not wrapped in DoubleCheck; both take
        // 1 as their last argument, with 0 and 1 as the second.
        this.appViewModelProvider = new SwitchingProvider(this, 0, 1);
        this.tintViewModelProvider = new SwitchingProvider(this, 1, 1);
    }

    @SuppressWarnings("unchecked")
    @Override
    public Map getHiltViewModelMap() {
        // Keys are fully qualified class names held as strings, and LazyClassKeyMap lets them be
        // looked up by class; a class not listed yields no provider.
        return LazyClassKeyMap.of(MapBuilder.<String, SwitchingProvider>newMapBuilder(2).put("ir.valsaria.sarnakh.viewModel.AppViewModel", appViewModelProvider).put("ir.valsaria.sarnakh.viewModel.TintViewModel", tintViewModelProvider).build());
    }

    @Override
    public Map getHiltViewModelAssistedMap() {
        return Collections.emptyMap();
    }
}
