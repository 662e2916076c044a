/*
 * Static setter that stores a raw, untyped Provider in Audio2SettingsActivity's
 * audio2SettingsViewModelProvider field, replacing any previous value.
 */
package com.lanvivan.app.audio2.ui.settings;

import dagger.MembersInjector;

import javax.inject.Provider;

public abstract class SettingsActivityMembersInjector implements MembersInjector<Audio2SettingsActivity> {
  public static void injectProvider(Audio2SettingsActivity instance,
      Provider viewModelProvider) {
    instance.audio2SettingsViewModelProvider = viewModelProvider;
  }
}
