/*
 * Dagger component for the change-current UI. It exposes a URL checker, a view-model factory and
 * an event reporter. Its Builder takes a SetCurrentAccountProperties instance before build().
 */
package com.yandex.passport.internal.ui.challenge.changecurrent;

import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.ui.common.web.WebUrlChecker;

import dagger.BindsInstance;

import org.jetbrains.annotations.NotNull;

public interface ChangeCurrentUiComponent {
   WebUrlChecker getUrlChecker();

   ChangeCurrentViewModel.ViewModelFactory getViewModelFactory();

   EventReporter getEventReporter();

   public interface Builder {
      @BindsInstance
      @NotNull
      ChangeCurrentUiComponent.Builder setProperties(@NotNull SetCurrentAccountProperties properties);

      ChangeCurrentUiComponent build();
   }
}
