/*
 * Dagger-style factory that, despite its name, produces ChatTranslatorBrick instances. Seven
 * providers are stored by create, and each get() resolves six of them right away and casts them to
 * the brick's parameter types. The seventh is passed as a Lazy built by DoubleCheck. newInstance
 * is the direct path that takes already-resolved values.
 */
package com.yandex.messaging.internal.view.chat;

import app.di.factories.SyriRaController;
import app.di.factories.TranslationAvailabilityChecker;
import app.di.factories.TranslatorChatPresenter;

import android.app.Activity;

import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.internal.view.timeline.ChatViewConfig;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ChatTimelinePresenterFactory implements Factory {
  private final Provider activityProvider;

  private final Provider timelineViewProvider;

  private final Provider requestProvider;

  private final Provider dataProvider;

  private final Provider presenterProvider;

  private final Provider interactorProvider;

  /**
   * The only provider that get() does not call right away; it is wrapped as a Lazy.
   */
  private final Provider lazyProvider;

  /**
   * Private; argument order matters, since dataProvider supplies the SyriRaController and
   * presenterProvider supplies the TranslationAvailabilityChecker.
   */
  private ChatTimelinePresenterFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
    this.activityProvider = provider;
    this.timelineViewProvider = provider2;
    this.requestProvider = provider3;
    this.dataProvider = provider4;
    this.presenterProvider = provider5;
    this.interactorProvider = provider6;
    this.lazyProvider = provider7;
  }

  public static ChatTimelinePresenterFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7) {
    return new ChatTimelinePresenterFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7);
  }

  /**
   * Takes the last dependency as an untyped Lazy and leaves it to the brick to resolve.
   */
  public static ChatTranslatorBrick newInstance(Activity activity, ChatViewConfig chatViewConfig, ChatRequest chatRequest, SyriRaController syriRaController, TranslationAvailabilityChecker translationAvailabilityChecker, TranslatorChatPresenter translatorChatPresenter, Lazy lazy) {
    return new ChatTranslatorBrick(activity, chatViewConfig, chatRequest, syriRaController, translationAvailabilityChecker, translatorChatPresenter, lazy);
  }

  @Override
  public ChatTranslatorBrick get() {
    // DoubleCheck.lazy defers lazyProvider until the brick first calls get() on the Lazy, then
    // caches that value. A new Lazy is made per get(), so the cache is per brick rather than
    // shared.
    return newInstance((Activity) this.activityProvider.get(), (ChatViewConfig) this.timelineViewProvider.get(), (ChatRequest) this.requestProvider.get(), (SyriRaController) this.dataProvider.get(), (TranslationAvailabilityChecker) this.presenterProvider.get(), (TranslatorChatPresenter) this.interactorProvider.get(), DoubleCheck.lazy(this.lazyProvider));
  }
}
