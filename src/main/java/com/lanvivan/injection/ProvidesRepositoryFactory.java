/*
 * Returns the EndpointProvider from AppModule.provideEndpointProvider, and throws through Dagger's
 * provides check if it is null.
 */
package com.lanvivan.injection;

import app.endpoints.EndpointProvider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class ProvidesRepositoryFactory implements Factory {
  public static EndpointProvider provideRepository(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEndpointProvider());
  }
}
