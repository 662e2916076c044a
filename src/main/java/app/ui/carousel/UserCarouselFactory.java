/*
 * Dagger factory that builds a BusinessItemAvatarUseCase from the Activity, a
 * ChatDisplayNameFlowProvider, an avatar drawable source and CoroutineDispatchers. create() keeps
 * the four providers unresolved. get() resolves each one on every call and passes them through
 * newInstance to the constructor, so each call yields a new use case. None of the arguments is
 * wrapped in Lazy, so every dependency is built or fetched before the use case exists.
 */
package app.ui.carousel;

import android.app.Activity;

import com.yandex.messaging.internal.displayname.ChatDisplayNameFlowProvider;

import app.di.avatar.AvatarDrawableProvider2;
import app.factories.CoroutineDispatchers;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class UserCarouselFactory implements Factory<BusinessItemAvatarUseCase> {
  private final Provider<Activity> activityProvider;

  /**
   * Called once per get(); the use case receives the resulting ChatDisplayNameFlowProvider
   * directly, not this provider.
   */
  private final Provider<ChatDisplayNameFlowProvider> chatDisplayNameFlowProviderProvider;

  private final Provider<AvatarDrawableProvider2> avatarDrawableProvider2Provider;

  private final Provider<CoroutineDispatchers> coroutineDispatchersProvider;

  private UserCarouselFactory(Provider<Activity> activityProvider,
      Provider<ChatDisplayNameFlowProvider> chatDisplayNameFlowProviderProvider,
      Provider<AvatarDrawableProvider2> avatarDrawableProvider2Provider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    this.activityProvider = activityProvider;
    this.chatDisplayNameFlowProviderProvider = chatDisplayNameFlowProviderProvider;
    this.avatarDrawableProvider2Provider = avatarDrawableProvider2Provider;
    this.coroutineDispatchersProvider = coroutineDispatchersProvider;
  }

  public static UserCarouselFactory create(Provider<Activity> activityProvider,
      Provider<ChatDisplayNameFlowProvider> chatDisplayNameFlowProviderProvider,
      Provider<AvatarDrawableProvider2> avatarDrawableProvider2Provider,
      Provider<CoroutineDispatchers> coroutineDispatchersProvider) {
    return new UserCarouselFactory(activityProvider, chatDisplayNameFlowProviderProvider, avatarDrawableProvider2Provider, coroutineDispatchersProvider);
  }

  public static BusinessItemAvatarUseCase newInstance(Activity activity,
      ChatDisplayNameFlowProvider chatDisplayNameFlowProvider,
      AvatarDrawableProvider2 avatarDrawableProvider2,
      CoroutineDispatchers coroutineDispatchers) {
    return new BusinessItemAvatarUseCase(activity, chatDisplayNameFlowProvider, avatarDrawableProvider2, coroutineDispatchers);
  }

  @Override
  public BusinessItemAvatarUseCase get() {
    // The argument order must match newInstance and the constructor: activity, display-name
    // source, avatar source, dispatchers.
    return newInstance(activityProvider.get(), chatDisplayNameFlowProviderProvider.get(), avatarDrawableProvider2Provider.get(), coroutineDispatchersProvider.get());
  }
}
