/*
 * Only a holder of nested types: the private constructor blocks instances. Each abstract nested
 * class carries just a Builder interface that extends Hilt's matching builder type for views,
 * views with fragments or ViewModels.
 */
package ir.valsaria.sarnakh;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

/**
 * Holds the component builder types that the component implementations declare.
 */
public final class SarnakhApp_HiltComponents {
    /**
     * Private, so the holder class is never instantiated.
     */
    private SarnakhApp_HiltComponents() {
    }

    public abstract static class ViewC {
        public interface Builder extends ViewComponentBuilder {
        }
    }

    public abstract static class ViewWithFragmentC {
        public interface Builder extends ViewWithFragmentComponentBuilder {
        }
    }

    public abstract static class ViewModelC {
        public interface Builder extends ViewModelComponentBuilder {
        }
    }
}
