/*
 * Service component builder. service() stores a non-null service, and build() checks that it was
 * set. build() then returns a new empty anonymous ServiceComponent each time.
 */
package ir.valsaria.sarnakh;

import android.app.Service;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builder for the service component. No service is injected, so the component holds nothing.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
        // A null service throws a NullPointerException here.
        this.service = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponent build() {
        // Throws IllegalStateException if service() was never called.
        Preconditions.checkBuilderRequirement(service, Service.class);
        return new ServiceComponent() {
        };
    }
}
