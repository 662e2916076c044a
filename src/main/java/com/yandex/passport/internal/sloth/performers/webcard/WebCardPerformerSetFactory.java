/*
 * Dagger factory that assembles a WebCardPerformerModule from seven separately provided
 * performers. It stores only providers; get resolves each one in declaration order and passes the
 * results positionally to newInstance, whose parameter order follows the WebCardPerformerModule
 * constructor. Nothing is cached, so every get yields a new module, while reuse of each performer
 * depends on its own provider's scope.
 */
package com.yandex.passport.internal.sloth.performers.webcard;

import com.yandex.passport.internal.sloth.performers.AvailabilityFragment;
import com.yandex.passport.internal.sloth.performers.BookItemListener;
import com.yandex.passport.internal.sloth.performers.EulaTextsPerformer;
import com.yandex.passport.internal.sloth.performers.PhoneRegionPerformer;
import com.yandex.passport.internal.sloth.performers.WebAuthnAvailabilityPerformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WebCardPerformerSetFactory implements Factory<WebCardPerformerModule> {
  private final Provider<WebCardChangePasswordPerformer> changePasswordPerformerProvider;

  private final Provider<WebCardPopupSizePerformer> flagPerformerProvider;

  private final Provider<PhoneRegionPerformer> phoneRegionPerformerProvider;

  private final Provider<AvailabilityFragment> availabilityFragmentProvider;

  private final Provider<EulaTextsPerformer> eulaTextsPerformerProvider;

  private final Provider<BookItemListener> bookItemListenerProvider;

  private final Provider<WebAuthnAvailabilityPerformer> webAuthnAvailabilityPerformerProvider;

  /**
   * Only stores the providers; none is invoked here, so building the factory constructs no
   * performer.
   */
  public WebCardPerformerSetFactory(
      Provider<WebCardChangePasswordPerformer> changePasswordPerformerProvider,
      Provider<WebCardPopupSizePerformer> flagPerformerProvider,
      Provider<PhoneRegionPerformer> phoneRegionPerformerProvider,
      Provider<AvailabilityFragment> availabilityFragmentProvider,
      Provider<EulaTextsPerformer> eulaTextsPerformerProvider,
      Provider<BookItemListener> bookItemListenerProvider,
      Provider<WebAuthnAvailabilityPerformer> webAuthnAvailabilityPerformerProvider) {
    this.changePasswordPerformerProvider = changePasswordPerformerProvider;
    this.flagPerformerProvider = flagPerformerProvider;
    this.phoneRegionPerformerProvider = phoneRegionPerformerProvider;
    this.availabilityFragmentProvider = availabilityFragmentProvider;
    this.eulaTextsPerformerProvider = eulaTextsPerformerProvider;
    this.bookItemListenerProvider = bookItemListenerProvider;
    this.webAuthnAvailabilityPerformerProvider = webAuthnAvailabilityPerformerProvider;
  }

  /**
   * Equivalent to calling the constructor, with the arguments in the same order.
   */
  public static WebCardPerformerSetFactory create(
      Provider<WebCardChangePasswordPerformer> changePasswordPerformerProvider,
      Provider<WebCardPopupSizePerformer> flagPerformerProvider,
      Provider<PhoneRegionPerformer> phoneRegionPerformerProvider,
      Provider<AvailabilityFragment> availabilityFragmentProvider,
      Provider<EulaTextsPerformer> eulaTextsPerformerProvider,
      Provider<BookItemListener> bookItemListenerProvider,
      Provider<WebAuthnAvailabilityPerformer> webAuthnAvailabilityPerformerProvider) {
    return new WebCardPerformerSetFactory(changePasswordPerformerProvider, flagPerformerProvider, phoneRegionPerformerProvider, availabilityFragmentProvider, eulaTextsPerformerProvider, bookItemListenerProvider, webAuthnAvailabilityPerformerProvider);
  }

  /**
   * Builds the module straight from ready instances without touching any provider, for callers
   * that already hold all seven performers.
   */
  public static WebCardPerformerModule newInstance(
      WebCardChangePasswordPerformer changePasswordPerformer,
      WebCardPopupSizePerformer flagPerformer, PhoneRegionPerformer phoneRegionPerformer,
      AvailabilityFragment availabilityFragment, EulaTextsPerformer eulaTextsPerformer,
      BookItemListener bookItemListener,
      WebAuthnAvailabilityPerformer webAuthnAvailabilityPerformer) {
    return new WebCardPerformerModule(changePasswordPerformer, flagPerformer, phoneRegionPerformer, availabilityFragment, eulaTextsPerformer, bookItemListener, webAuthnAvailabilityPerformer);
  }

  @Override
  public WebCardPerformerModule get() {
    // Providers are called left to right, so if one throws, the ones before it have already been
    // resolved and no module is created.
    return newInstance(changePasswordPerformerProvider.get(), flagPerformerProvider.get(), phoneRegionPerformerProvider.get(), availabilityFragmentProvider.get(), eulaTextsPerformerProvider.get(), bookItemListenerProvider.get(), webAuthnAvailabilityPerformerProvider.get());
  }
}
