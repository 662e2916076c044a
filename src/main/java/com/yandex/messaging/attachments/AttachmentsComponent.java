/*
 * Exposes the SharedPreferences qualified as logic_preferences, plus a nested Builder whose
 * build() returns the component.
 */
package com.yandex.messaging.attachments;

import android.content.SharedPreferences;

import javax.inject.Named;

import org.jetbrains.annotations.NotNull;

public interface AttachmentsComponent {

    public interface Builder {
        AttachmentsComponent build();
    }

    @Named("logic_preferences")
    @NotNull
    SharedPreferences provideLogicPreferences();
}
