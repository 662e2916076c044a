/*
 * Converts nullable values to text and uses the literal "no_value" whenever nothing usable is
 * present.
 */
package app.util4;

import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class ValueFormatter {

    @NotNull
    public static final String nonBlankOrDefault(@Nullable String str) {
        // Blank strings fold into the null case. For example, "  " and "" both give "no_value",
        // while "abc" stays "abc".
        if (str == null || StringsKt.isBlank(str)) {
            str = null;
        }
        return str == null ? "no_value" : str;
    }

    @NotNull
    public static final String integerToString(@Nullable Integer num) {
        // null gives "no_value", and 42 gives "42".
        String string = num == null ? null : num.toString();
        return string == null ? "no_value" : string;
    }
}
