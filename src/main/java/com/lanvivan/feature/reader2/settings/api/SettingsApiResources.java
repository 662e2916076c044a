/*
 * Holds no members, and its private constructor keeps it from being instantiated.
 */
package com.lanvivan.feature.reader2.settings.api;

public final class SettingsApiResources {

    private SettingsApiResources() {
    }
}
