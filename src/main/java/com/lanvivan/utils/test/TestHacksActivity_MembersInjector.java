/*
 * Fills the injected fields of a TestHacksActivity after Android has created it, because an
 * activity cannot receive its dependencies through a constructor. The injector holds eleven
 * providers. injectMembers resolves each one and hands the value on. Five values go to
 * BaseActivityInjector for the fields the activity inherits. The other six go to the static
 * setters in this class, which write the fields declared on TestHacksActivity itself. Each setter
 * writes one field and can also be called directly with a ready value.
 */
package com.lanvivan.utils.test;

import basedestinations.BaseActivityDestinations;

import auth.SessionManager;

import com.lanvivan.architecture.activity.BaseActivityInjector;
import com.lanvivan.architecture.activity.MiniPlayerActivityFactories;
import com.lanvivan.architecture.activity.SessionHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import flags.FlagsNavigator;

import subscription.SubscriptionPreferences;

import destinations.Destinations;

import navigation.NavigatorHolder;
import navigation.Router;

@QualifierMetadata
@DaggerGenerated
public final class TestHacksActivity_MembersInjector implements MembersInjector<TestHacksActivity> {
  /**
   * The first five providers feed base-activity fields through BaseActivityInjector; the last six
   * feed this activity's own fields.
   */
  private final Provider<MiniPlayerActivityFactories.MiniPlayerFactory> miniPlayerFactoryProvider;

  private final Provider<SessionHelper> sessionHelperProvider;

  private final Provider<BaseActivityDestinations> baseActivityDestinationsProvider;

  private final Provider<NavigatorHolder> navigatorHolderProvider;

  private final Provider<Router> routerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<Destinations> destinationsImplProvider;

  /**
   * LeakCanaryProxy and XivaHelper need no import because they are in the same package as
   * TestHacksActivity.
   */
  private final Provider<LeakCanaryProxy> leakCanaryProxyProvider;

  private final Provider<FlagsNavigator> flagsNavigatorProvider;

  private final Provider<SubscriptionPreferences> subscriptionPreferencesProvider;

  private final Provider<XivaHelper> xivaHelperProvider;

  public TestHacksActivity_MembersInjector(
      Provider<MiniPlayerActivityFactories.MiniPlayerFactory> miniPlayerFactoryProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<BaseActivityDestinations> baseActivityDestinationsProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Router> routerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Destinations> destinationsImplProvider,
      Provider<LeakCanaryProxy> leakCanaryProxyProvider,
      Provider<FlagsNavigator> flagsNavigatorProvider,
      Provider<SubscriptionPreferences> subscriptionPreferencesProvider,
      Provider<XivaHelper> xivaHelperProvider) {
    this.miniPlayerFactoryProvider = miniPlayerFactoryProvider;
    this.sessionHelperProvider = sessionHelperProvider;
    this.baseActivityDestinationsProvider = baseActivityDestinationsProvider;
    this.navigatorHolderProvider = navigatorHolderProvider;
    this.routerProvider = routerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.destinationsImplProvider = destinationsImplProvider;
    this.leakCanaryProxyProvider = leakCanaryProxyProvider;
    this.flagsNavigatorProvider = flagsNavigatorProvider;
    this.subscriptionPreferencesProvider = subscriptionPreferencesProvider;
    this.xivaHelperProvider = xivaHelperProvider;
  }

  @Override
  public void injectMembers(TestHacksActivity instance) {
    // Base-activity fields are written first, then the subclass fields. Each provider is resolved
    // just before its field is set, so if a provider throws, every field after it stays unset.
    BaseActivityInjector.injectMiniPlayerFactory(instance, miniPlayerFactoryProvider.get());
    BaseActivityInjector.injectSessionHelper(instance, sessionHelperProvider.get());
    BaseActivityInjector.injectBaseActivityDestinations(instance, baseActivityDestinationsProvider.get());
    BaseActivityInjector.injectNavigatorHolder(instance, navigatorHolderProvider.get());
    BaseActivityInjector.injectRouter(instance, routerProvider.get());
    // From here on this class's own static setters write the fields that TestHacksActivity
    // declares.
    injectSessionManager(instance, sessionManagerProvider.get());
    injectDestinationsImpl(instance, destinationsImplProvider.get());
    injectLeakCanaryProxy(instance, leakCanaryProxyProvider.get());
    injectFlagsNavigator(instance, flagsNavigatorProvider.get());
    injectSubscriptionPreferences(instance, subscriptionPreferencesProvider.get());
    injectXivaHelper(instance, xivaHelperProvider.get());
  }

  /**
   * Only wraps the providers; no dependency is resolved until injectMembers runs on an activity.
   */
  public static MembersInjector<TestHacksActivity> create(
      Provider<MiniPlayerActivityFactories.MiniPlayerFactory> miniPlayerFactoryProvider,
      Provider<SessionHelper> sessionHelperProvider,
      Provider<BaseActivityDestinations> baseActivityDestinationsProvider,
      Provider<NavigatorHolder> navigatorHolderProvider, Provider<Router> routerProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<Destinations> destinationsImplProvider,
      Provider<LeakCanaryProxy> leakCanaryProxyProvider,
      Provider<FlagsNavigator> flagsNavigatorProvider,
      Provider<SubscriptionPreferences> subscriptionPreferencesProvider,
      Provider<XivaHelper> xivaHelperProvider) {
    return new TestHacksActivity_MembersInjector(miniPlayerFactoryProvider, sessionHelperProvider, baseActivityDestinationsProvider, navigatorHolderProvider, routerProvider, sessionManagerProvider, destinationsImplProvider, leakCanaryProxyProvider, flagsNavigatorProvider, subscriptionPreferencesProvider, xivaHelperProvider);
  }

  /**
   * The annotation names the field each setter targets. Each setter assigns the given value with
   * no null check, replacing whatever the field held.
   */
  @InjectedFieldSignature("com.lanvivan.utils.test.TestHacksActivity.destinationsImpl")
  public static void injectDestinationsImpl(TestHacksActivity instance,
      Destinations destinationsImpl) {
    instance.destinationsImpl = destinationsImpl;
  }

  @InjectedFieldSignature("com.lanvivan.utils.test.TestHacksActivity.flagsNavigator")
  public static void injectFlagsNavigator(TestHacksActivity instance,
      FlagsNavigator flagsNavigator) {
    instance.flagsNavigator = flagsNavigator;
  }

  @InjectedFieldSignature("com.lanvivan.utils.test.TestHacksActivity.leakCanaryProxy")
  public static void injectLeakCanaryProxy(TestHacksActivity instance,
      LeakCanaryProxy leakCanaryProxy) {
    instance.leakCanaryProxy = leakCanaryProxy;
  }

  @InjectedFieldSignature("com.lanvivan.utils.test.TestHacksActivity.sessionManager")
  public static void injectSessionManager(TestHacksActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  @InjectedFieldSignature("com.lanvivan.utils.test.TestHacksActivity.subscriptionPreferences")
  public static void injectSubscriptionPreferences(TestHacksActivity instance,
      SubscriptionPreferences subscriptionPreferences) {
    instance.subscriptionPreferences = subscriptionPreferences;
  }

  @InjectedFieldSignature("com.lanvivan.utils.test.TestHacksActivity.xivaHelper")
  public static void injectXivaHelper(TestHacksActivity instance, XivaHelper xivaHelper) {
    // Like the other setters, this writes the field from another class in the package, so the
    // field must not be private.
    instance.xivaHelper = xivaHelper;
  }
}
