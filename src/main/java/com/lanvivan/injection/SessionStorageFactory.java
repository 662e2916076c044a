/*
 * Returns the SessionInfoStorage from SessionStorageModule, whose method shown here builds a new
 * PreferencesSessionStorage; a null result would make Dagger's check throw.
 */
package com.lanvivan.injection;

import com.lanvivan.core.account.session.storage.SessionInfoStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public abstract class SessionStorageFactory implements Factory {
  public static SessionInfoStorage provideSessionStorage(SessionStorageModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSessionStorage());
  }
}
