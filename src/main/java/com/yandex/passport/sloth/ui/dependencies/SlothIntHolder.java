/*
 * Exposes a default int, a stored int and a settable, boxed optional Integer.
 */
package com.yandex.passport.sloth.ui.dependencies;

public interface SlothIntHolder {

    int getDefaultValue();

    Integer getOptionalValue();

    int getStoredInt();

    void setOptionalValue(Integer value);
}
