/*
 * Holds no members, and the private constructor stops anyone from creating an instance.
 */
package com.yandex.quark.actionScheduler;

public final class ActionSchedulerResources {
    private ActionSchedulerResources() {
    }
}
