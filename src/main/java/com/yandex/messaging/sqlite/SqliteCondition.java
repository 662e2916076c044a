package com.yandex.messaging.sqlite;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * A boolean check that is tested later, possibly more than once.
 */
public abstract class SqliteCondition {

    /**
     * Shared singleton; always() hands back this same instance each time.
     */
    private static final SqliteCondition ALWAYS_TRUE = new SqliteCondition() {
        @Override
        public boolean test() {
            return true;
        }
    };

    public static SqliteCondition always() {
        return ALWAYS_TRUE;
    }

    // True once the counter has moved past the value it had when this was created.
    public static SqliteCondition greaterThan(final AtomicInteger value) {
        // The current value is captured once here, so every later test() compares against this
        // fixed snapshot. For example, a snapshot of 5 makes test() true only after the counter
        // reaches 6 or more.
        final int snapshot = value.get();
        return new SqliteCondition() {
            @Override
            public boolean test() {
                return value.get() > snapshot;
            }
        };
    }

    public abstract boolean test();
}
