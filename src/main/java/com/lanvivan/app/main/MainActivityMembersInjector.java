package com.lanvivan.app.main;

import com.lanvivan.feature.flags.api.domain.FlagsManager;

import app.characters.ui.CharactersFragmentFactory;
import app.characters.ui.CharactersStateProvider;
import app.content.ContentAccess;
import app.deeplink.KeyValueStore;

import dagger.MembersInjector;

/**
 * Sets the injected fields of {@link MainActivity}.
 */
public abstract class MainActivityMembersInjector implements MembersInjector<MainActivity> {
  /**
   * Injects dependencies into the {@link MainActivity}'s fields.
   */
  public static void injectTrackingManager(MainActivity instance, ContentAccess crmNavigator) {
    // Method names here do not match their fields; this one assigns a ContentAccess to
    // crmNavigator.
    instance.crmNavigator = crmNavigator;
  }

  /**
   * Injects dependencies into the {@link MainActivity}'s fields.
   */
  public static void injectReaderSettings(MainActivity instance, KeyValueStore ciceroneHolder) {
    // Assigns a KeyValueStore to ciceroneHolder despite the method name.
    instance.ciceroneHolder = ciceroneHolder;
  }

  /**
   * Injects dependencies into the {@link MainActivity}'s fields.
   */
  public static void injectPreferences(MainActivity instance,
      CharactersFragmentFactory conductorFragmentFactory) {
    // Assigns conductorFragmentFactory; the name mentions preferences but the field decides.
    instance.conductorFragmentFactory = conductorFragmentFactory;
  }

  /**
   * Injects dependencies into the {@link MainActivity}'s fields.
   */
  public static void injectSessionCache(MainActivity instance,
      CharactersStateProvider conductorPaywallStateManager) {
    // Assigns conductorPaywallStateManager; each call overwrites the field.
    instance.conductorPaywallStateManager = conductorPaywallStateManager;
  }

  /**
   * Injects dependencies into the {@link MainActivity}'s fields.
   */
  public static void injectFlagsManager(MainActivity instance, FlagsManager flagsManager) {
    // Assigns flagsManager.
    instance.flagsManager = flagsManager;
  }
}
