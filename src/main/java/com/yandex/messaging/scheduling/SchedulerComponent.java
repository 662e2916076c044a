/*
 * Component type whose nested Builder produces it; SchedulerFactory takes a provider of such
 * builders.
 */
package com.yandex.messaging.scheduling;

public interface SchedulerComponent {
    interface Builder {
        SchedulerComponent build();
    }
}
