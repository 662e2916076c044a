/*
 * Dagger factory for BouncerAccountsMiddleware, which needs six dependencies: a
 * LoadAccountsUseCase, a GetChildrenInfoUseCase, a BadgesRepository, a GetBadgesUseCase, a
 * FilterAccountsUseCase and an ExperimentAwareFlagResolver. The factory keeps one provider per
 * dependency; each get resolves all six and passes them to the constructor, so every call yields a
 * new middleware. create wires the providers, and newInstance builds directly from ready objects.
 */
package com.yandex.passport.internal.ui.bouncer.model.middleware;

import com.yandex.passport.internal.badges.BadgesRepository;
import com.yandex.passport.internal.badges.GetBadgesUseCase;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import com.yandex.passport.internal.usecase.FilterAccountsUseCase;
import com.yandex.passport.internal.usecase.ui.GetChildrenInfoUseCase;
import com.yandex.passport.internal.usecase.ui.LoadAccountsUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileMiddlewareFactory implements Factory<BouncerAccountsMiddleware> {
  /**
   * Supplies the LoadAccountsUseCase, the first constructor argument.
   */
  private final Provider<LoadAccountsUseCase> actionProvider;

  private final Provider<GetChildrenInfoUseCase> profileProvider;

  /**
   * BadgesRepository and GetBadgesUseCase are separate dependencies, passed third and fourth.
   */
  private final Provider<BadgesRepository> badgeProvider;

  private final Provider<GetBadgesUseCase> badgeStoreProvider;

  private final Provider<FilterAccountsUseCase> useCaseProvider;

  private final Provider<ExperimentAwareFlagResolver> flagsProvider;

  public ProfileMiddlewareFactory(Provider<LoadAccountsUseCase> actionProvider,
      Provider<GetChildrenInfoUseCase> profileProvider,
      Provider<BadgesRepository> badgeProvider,
      Provider<GetBadgesUseCase> badgeStoreProvider,
      Provider<FilterAccountsUseCase> useCaseProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    this.actionProvider = actionProvider;
    this.profileProvider = profileProvider;
    this.badgeProvider = badgeProvider;
    this.badgeStoreProvider = badgeStoreProvider;
    this.useCaseProvider = useCaseProvider;
    this.flagsProvider = flagsProvider;
  }

  @Override
  public BouncerAccountsMiddleware get() {
    // Providers are resolved left to right in constructor order; if any provider throws, the later
    // ones are never queried and no middleware is built.
    return newInstance(actionProvider.get(), profileProvider.get(), badgeProvider.get(), badgeStoreProvider.get(), useCaseProvider.get(), flagsProvider.get());
  }

  public static ProfileMiddlewareFactory create(
      Provider<LoadAccountsUseCase> actionProvider,
      Provider<GetChildrenInfoUseCase> profileProvider,
      Provider<BadgesRepository> badgeProvider,
      Provider<GetBadgesUseCase> badgeStoreProvider,
      Provider<FilterAccountsUseCase> useCaseProvider,
      Provider<ExperimentAwareFlagResolver> flagsProvider) {
    return new ProfileMiddlewareFactory(actionProvider, profileProvider, badgeProvider, badgeStoreProvider, useCaseProvider, flagsProvider);
  }

  /**
   * The six parameters all have different types, and their order must follow the
   * BouncerAccountsMiddleware constructor that get also depends on.
   */
  public static BouncerAccountsMiddleware newInstance(LoadAccountsUseCase loadAccountsUseCase,
      GetChildrenInfoUseCase getChildrenInfoUseCase, BadgesRepository badgesRepository,
      GetBadgesUseCase getBadgesUseCase, FilterAccountsUseCase filterAccountsUseCase,
      ExperimentAwareFlagResolver exp) {
    return new BouncerAccountsMiddleware(loadAccountsUseCase, getChildrenInfoUseCase, badgesRepository, getBadgesUseCase, filterAccountsUseCase, exp);
  }
}
