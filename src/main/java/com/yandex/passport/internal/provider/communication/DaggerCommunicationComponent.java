/*
 * Assembles the communication object graph. create builds a component whose Client, Handler2 and
 * Service2 providers are each wrapped in DoubleCheck, so every component holds at most one of
 * each, and its Handler2 and Service2 are built on the same Client. Separate calls to create yield
 * independent graphs with their own instances.
 */
package com.yandex.passport.internal.provider.communication;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerCommunicationComponent {
  private DaggerCommunicationComponent() {
  }

  public static CommunicationComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    public CommunicationComponent build() {
      return new CommunicationComponentImpl();
    }
  }

  private static final class CommunicationComponentImpl implements CommunicationComponent {
    private final CommunicationComponentImpl communicationComponentImpl = this;

    private Provider<Client> provideClientProvider;

    private Provider<Handler2> handlerProvider;

    private Provider<Service2> serviceProvider;

    private CommunicationComponentImpl() {

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Order matters: provideClientProvider must be assigned before the two lines below capture
      // it. Otherwise HandlerFactory and ServiceFactory would hold null and fail on their first
      // get.
      this.provideClientProvider = DoubleCheck.provider(CommunicationModuleProvideFactory.create());
      this.handlerProvider = DoubleCheck.provider(HandlerFactory.create(provideClientProvider));
      this.serviceProvider = DoubleCheck.provider(ServiceFactory.create(provideClientProvider));
    }

    @Override
    public Client getClient(
    ) {
      return provideClientProvider.get();
    }

    @Override
    public Handler2 getHandler(
    ) {
      return handlerProvider.get();
    }

    @Override
    public Service2 getService(
    ) {
      return serviceProvider.get();
    }
  }
}
