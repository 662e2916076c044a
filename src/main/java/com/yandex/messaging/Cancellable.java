/*
 * Defines a cancel handle and one shared do-nothing instance. Cancellables builds that instance
 * once in a static field through CancelableFactory, and empty() returns the same object through
 * the companion.
 */
package com.yandex.messaging;

import kotlin.Unit;

public interface Cancellable {
    Cancellables companion = Cancellables.instance;

    void cancel();

    /** The shared no-op handle. */
    static Cancellable empty() {
        return companion.getNoOpCancellable();
    }

    public static final class Cancellables {
        static final Cancellables instance = new Cancellables();
        private static final Cancellable noOpCancellable = CancelableFactory.create(() -> noOp());

        private Cancellables() {
        }

        private static final Unit noOp() {
            return Unit.INSTANCE;
        }

        public final Cancellable getNoOpCancellable() {
            return noOpCancellable;
        }
    }
}
