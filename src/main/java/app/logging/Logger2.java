/*
 * Logger front that starts disabled, so setEnabled must be called before any message reaches the
 * delegate. getInstance lazily builds one shared logger over the default delegate, using
 * double-checked locking on a volatile field. The public constructor lets callers supply their own
 * delegate instead of the shared one.
 */
package app.logging;

import java.util.Locale;

/**
 * Forwards messages to a delegate, but only while logging is enabled.
 */
public class Logger2 {
    private static volatile Logger2 instance;
    /**
     * False after construction. Every log method checks it before doing any work.
     */
    private boolean enabled;
    private final LoggerDelegate delegate;

    public Logger2(LoggerDelegate delegate) {
        enabled = false;
        // A null delegate falls back to LoggerDelegate.createDefault, so delegate is never null.
        this.delegate = delegate == null ? LoggerDelegate.createDefault() : delegate;
    }

    private Logger2() {
        this(null);
    }

    /**
     * The first null check avoids locking once the instance exists. The second check, inside the
     * lock, stops two threads from both creating one.
     */
    public static Logger2 getInstance() {
        if (instance == null) {
            synchronized (Logger2.class) {
                if (instance == null) {
                    instance = new Logger2();
                }
            }
        }
        return instance;
    }

    public void verbose(String message) {
        if (enabled) {
            delegate.verbose(message);
        }
    }

    public void verboseFormat(String pattern, Object... args) {
        if (enabled) {
            // Formatting happens only inside the enabled check, so a disabled logger skips that
            // cost. Locale.ENGLISH gives the same output on every device: for example, %.2f of 1.5
            // gives 1.50, never 1,50.
            String msg = String.format(Locale.ENGLISH, pattern, args);
            delegate.verbose(msg);
        }
    }

    public void debug(String message) {
        if (enabled) {
            delegate.debug(message);
        }
    }

    public void debugFormat(String pattern, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, pattern, args);
            delegate.debug(msg);
        }
    }

    public void info(String message) {
        if (enabled) {
            delegate.info(message);
        }
    }

    public void infoFormat(String pattern, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, pattern, args);
            delegate.info(msg);
        }
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void warn(String message) {
        if (enabled) {
            delegate.warn(message);
        }
    }

    public void warnFormat(String pattern, Object... args) {
        if (enabled) {
            String msg = String.format(Locale.ENGLISH, pattern, args);
            delegate.warn(msg);
        }
    }
}
