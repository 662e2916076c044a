/*
 * Dagger module that binds SessionInfoStorage to a new PreferencesSessionStorage. The binding is
 * scoped as a singleton, so a component builds it only once and shares that one instance.
 */
package com.lanvivan.injection;

import com.lanvivan.core.account.session.storage.PreferencesSessionStorage;
import com.lanvivan.core.account.session.storage.SessionInfoStorage;

import dagger.Provides;

import javax.inject.Singleton;

import org.jetbrains.annotations.NotNull;

public class SessionStorageModule {
  @Provides
  @Singleton
  @NotNull
  public final SessionInfoStorage provideSessionStorage() {
    return new PreferencesSessionStorage();
  }
}
