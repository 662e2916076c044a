/*
 * Assigns the nightModeSettingsNavigator field of a ReaderSettingsActivity directly through a
 * static method. The class is abstract and cannot be instantiated directly.
 */
package com.lanvivan.feature.reader2.settings.impl.ui;

import dagger.MembersInjector;

import nightmode2.NightModeNavigator;

public abstract class ReaderSettingsActivityMembersInjector implements MembersInjector<ReaderSettingsActivity> {

    public static void injectSettings(ReaderSettingsActivity instance, NightModeNavigator nightModeNavigator) {
        instance.nightModeSettingsNavigator = nightModeNavigator;
    }
}
