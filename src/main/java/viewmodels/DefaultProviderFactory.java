package viewmodels;

import androidx.lifecycle.ViewModelProvider;

/** The lifecycle library's default view model factory under the name render/TypefaceHelper uses. */
public final class DefaultProviderFactory {
    /**
     * Builds view models through their no-argument constructor; a class without one fails when it
     * is created.
     */
    public static final ViewModelProvider.Factory INSTANCE = new ViewModelProvider.NewInstanceFactory();
}
