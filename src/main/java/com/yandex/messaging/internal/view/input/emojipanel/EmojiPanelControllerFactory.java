/*
 * Each get call asks all three providers again and constructs a separate EmojiPanel, so every call
 * yields a new panel built from whatever instances the providers return at that moment.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.app.Activity;
import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Dagger factory building EmojiPanel from an Activity, SharedPreferences and the shared
 * EmojiDrawableCache.
 */
public final class EmojiPanelControllerFactory implements Factory {

   private final Provider<Activity> activityProvider;

   private final Provider<SharedPreferences> preferencesProvider;

   /**
    * Source of the EmojiDrawableCache handed to each new panel.
    */
   private final Provider<EmojiDrawableCache> cacheProvider;

   private EmojiPanelControllerFactory(Provider<Activity> activityProvider,
                                       Provider<SharedPreferences> preferencesProvider,
                                       Provider<EmojiDrawableCache> cacheProvider) {
      this.activityProvider = activityProvider;
      this.preferencesProvider = preferencesProvider;
      this.cacheProvider = cacheProvider;
   }

   @Override
   public EmojiPanel get()  {
      return newInstance(this.activityProvider.get(), this.preferencesProvider.get(), this.cacheProvider.get());
   }

   /**
    * Only wraps the providers; nothing is resolved until get runs.
    */
   public static EmojiPanelControllerFactory create(Provider<Activity> activityProvider,
                                                    Provider<SharedPreferences> preferencesProvider,
                                                    Provider<EmojiDrawableCache> cacheProvider)  {
      return new EmojiPanelControllerFactory(activityProvider, preferencesProvider, cacheProvider);
   }

   /**
    * Builds a panel directly from ready instances without the providers; get delegates here, so
    * both paths construct the panel the same way.
    */
   public static EmojiPanel newInstance(Activity activity, SharedPreferences preferences,
                                                  EmojiDrawableCache cache)  {
      return new EmojiPanel(activity, preferences, cache);
   }
}
