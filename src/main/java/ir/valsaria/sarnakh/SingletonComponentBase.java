/*
 * Bundles the application-wide component contract with entry points for the fragment context flag
 * and for builders of activity-retained and service components. Through
 * SarnakhApp_GeneratedInjector it also carries injectSarnakhApp, which SingletonComponentImpl
 * implements.
 */
package ir.valsaria.sarnakh;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class SingletonComponentBase implements FragmentGetContextFix
    .FragmentGetContextFixEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent,
    GeneratedComponent, SarnakhApp_GeneratedInjector {
}
