package com.yandex.passport.api;

import androidx.annotation.Nullable;

import java.util.Map;

/**
 * Anything carrying an extras map, exposed as nullable, or as an ExtrasOnly view.
 */
public interface ExtrasHolder {
    @Nullable
    Map getExtras();

    /**
     * Returns extras only interface.
     */
    @Nullable
    ExtrasOnly getExtrasOnly();
}
