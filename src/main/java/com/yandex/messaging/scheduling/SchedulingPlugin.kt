package com.yandex.messaging.scheduling

/**
 * The messenger's optional SchedulingPlugin module, as MessagingPlugin looks it up (its class only). No such
 * module is part of this app: MessagingPlugin finds it unavailable (an interface cannot be
 * instantiated), and callers take their fallback. Written from its caller (app.di.module.MessagingPlugin).
 */
interface SchedulingPlugin
