/*
 * Base for flag values with no VariableType; it passes null to FlagValue.
 */
package com.yandex.xplat.xflags;

public abstract class AbstractFlagValue extends FlagValue {

    protected AbstractFlagValue() {
        super(null);
    }
}
