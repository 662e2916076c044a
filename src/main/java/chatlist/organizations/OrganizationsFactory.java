/*
 * Builds an OrganizationChooserBrick from an OrganizationPicker, an AvatarCreator, an
 * OrganizationsWithMentionsUseCase, a lazily resolved dependency and an AppMetricaReporter. The
 * OrganizationPicker is the same type that ActivityHolderFactory builds. get reads four providers
 * at once and wraps the untyped lazyProvider with DoubleCheck.lazy, so that dependency is resolved
 * only when the brick first asks for it.
 */
package chatlist.organizations;

import com.yandex.messaging.AppMetricaReporter;
import com.yandex.messaging.internal.avatar.AvatarCreator;
import com.yandex.messaging.ui.chatlist.organizations.OrganizationChooserBrick;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import app.organizations.OrganizationsWithMentionsUseCase;

public final class OrganizationsFactory implements Factory<OrganizationChooserBrick> {
  private final Provider<OrganizationPicker> sourceProvider;

  private final Provider<AvatarCreator> avatarProvider;

  private final Provider<OrganizationsWithMentionsUseCase> chatProvider;

  /**
   * Untyped Provider, consumed only through the Lazy wrapper that get creates.
   */
  private final Provider lazyProvider;

  /**
   * Supplies the AppMetricaReporter, passed as the last constructor argument.
   */
  private final Provider<AppMetricaReporter> actionsProvider;

  private OrganizationsFactory(Provider<OrganizationPicker> sourceProvider,
      Provider<AvatarCreator> avatarProvider,
      Provider<OrganizationsWithMentionsUseCase> chatProvider,
      Provider lazyProvider, Provider<AppMetricaReporter> actionsProvider) {
    this.sourceProvider = sourceProvider;
    this.avatarProvider = avatarProvider;
    this.chatProvider = chatProvider;
    this.lazyProvider = lazyProvider;
    this.actionsProvider = actionsProvider;
  }

  public static OrganizationsFactory create(Provider<OrganizationPicker> sourceProvider,
      Provider<AvatarCreator> avatarProvider,
      Provider<OrganizationsWithMentionsUseCase> chatProvider,
      Provider lazyProvider, Provider<AppMetricaReporter> actionsProvider) {
    return new OrganizationsFactory(sourceProvider, avatarProvider, chatProvider, lazyProvider, actionsProvider);
  }

  public static OrganizationChooserBrick newInstance(OrganizationPicker source,
      AvatarCreator avatar, OrganizationsWithMentionsUseCase chat, Lazy lazy,
      AppMetricaReporter actions) {
    return new OrganizationChooserBrick(source, avatar, chat, lazy, actions);
  }

  @Override
  public OrganizationChooserBrick get() {
    // The Lazy created here belongs to this one brick. It calls lazyProvider at most once, on its
    // first get, and returns the same value afterwards. A later get on this factory builds a new
    // brick with a new Lazy.
    return newInstance(sourceProvider.get(), avatarProvider.get(), chatProvider.get(), DoubleCheck.lazy(lazyProvider), actionsProvider.get());
  }
}
