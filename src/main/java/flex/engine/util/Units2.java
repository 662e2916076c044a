/*
 * Holds Kotlin's Unit singleton so Java code can return or pass it.
 */
package flex.engine.util;

import kotlin.Unit;

import org.jetbrains.annotations.NotNull;

public abstract class Units2 {
    private static final Unit unit = Unit.INSTANCE;

    @NotNull
    public static final Unit getUnit() {
        return unit;
    }
}
