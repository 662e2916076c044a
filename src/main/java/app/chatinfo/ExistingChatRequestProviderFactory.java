/*
 * Derives an ExistingChatRequest from the BindingModel through AudioBookDataAdapter.INSTANCE and
 * resolves the BindingModel provider on every get() call. ChatRequestFromExistingFactory takes the
 * result as its input.
 */
package app.chatinfo;

import com.yandex.messaging.ExistingChatRequest;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ExistingChatRequestProviderFactory implements Factory<ExistingChatRequest> {
  private final Provider<BindingModel> bindingModelProvider;

  private ExistingChatRequestProviderFactory(Provider<BindingModel> bindingModelProvider) {
    this.bindingModelProvider = bindingModelProvider;
  }

  @Override
  public ExistingChatRequest get() {
    return provideExistingChatRequest(bindingModelProvider.get());
  }

  public static ExistingChatRequestProviderFactory create(
      Provider<BindingModel> bindingModelProvider) {
    return new ExistingChatRequestProviderFactory(bindingModelProvider);
  }

  public static ExistingChatRequest provideExistingChatRequest(BindingModel bindingModel) {
    // The adapter's result is null-checked, so a null request fails here with NullPointerException
    // rather than later, where it is used.
    return Preconditions.checkNotNullFromProvides(AudioBookDataAdapter.INSTANCE.provideExistingChatRequest(bindingModel));
  }
}
