/*
 * Interface with no methods; Holder keeps one shared anonymous instance, and getDefault returns
 * that same object on every call.
 */
package com.yandex.quark.alice.actions.schedule;

public interface AliceScheduleAction {
    public static final Holder Companion = Holder.INSTANCE;

    public static final class Holder {
        static final Holder INSTANCE = new Holder();
        private static final AliceScheduleAction DEFAULT_ACTION = new AliceScheduleAction() {};

        private Holder() {
        }

        public final AliceScheduleAction getDefault() {
            return DEFAULT_ACTION;
        }
    }
}
