package com.yandex.messaging.markwon

/**
 * The messenger's optional MarkwonFormattingPlugin module, as MessagingPlugin looks it up (its class only). No such
 * module is part of this app: MessagingPlugin finds it unavailable (an interface cannot be
 * instantiated), and callers take their fallback. Written from its caller (app.di.module.MessagingPlugin).
 */
interface MarkwonFormattingPlugin
