package com.yandex.passport.api;

import androidx.annotation.NonNull;

import java.util.Map;

/**
 * Represents extras only.
 *
 * @see ExtrasHolder#getExtrasOnly()
 */
public interface ExtrasOnly {

    /**
     * Extras here are never null.
     */
    @NonNull
    Map getExtras();
}
