/*
 * Narrows the lifecycle Observer callback to take a plain Object value.
 */
package com.yandex.passport.internal.ui.util;

import androidx.lifecycle.Observer;

public interface ChangeObserver extends Observer {

    @Override
    void onChanged(Object value);
}
