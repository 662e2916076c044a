/*
 * Static setter that stores a raw, untyped Provider in Audio2ClearStorageActivity's
 * audio2ClearStorageViewModelProvider field, replacing any previous value.
 */
package com.lanvivan.app.audio2.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class ClearStorageActivityMembersInjector implements MembersInjector<Audio2ClearStorageActivity> {
  public static void injectProvider(Audio2ClearStorageActivity instance,
      Provider viewModelProvider) {
    instance.audio2ClearStorageViewModelProvider = viewModelProvider;
  }
}
