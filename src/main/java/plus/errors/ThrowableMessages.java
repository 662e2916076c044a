/*
 * Formats a throwable into a message string through the shared formatter, passing only the
 * throwable.
 */
package plus.errors;

import diagnostics.ErrorContext;

public abstract class ThrowableMessages {
    public static final String toMessage(ErrorContext context, Throwable e) {
        return ThrowableFormatter.INSTANCE.format(e);
    }
}
