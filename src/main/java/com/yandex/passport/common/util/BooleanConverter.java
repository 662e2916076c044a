/*
 * Maps a boolean to an int flag: true gives 1 and false gives 0.
 */
package com.yandex.passport.common.util;

import kotlin.NoWhenBranchMatchedException;

public abstract class BooleanConverter {
    public static final int toInt(boolean z) {
        if (z) {
            return 1;
        }
        if (z) {
            throw new NoWhenBranchMatchedException();
        }
        return 0;
    }
}
