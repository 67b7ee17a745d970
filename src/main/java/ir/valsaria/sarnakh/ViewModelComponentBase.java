/*
 * Pairs the view model component contract with the entry point that supplies the view model
 * provider maps, which ViewModelComponentImpl fills in.
 */
package ir.valsaria.sarnakh;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewModelComponentBase implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
