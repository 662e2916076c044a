package com.yandex.messaging.calls

/**
 * The messenger's optional calls module, as MessagingPlugin looks it up (its class only). No such
 * module is part of this app: MessagingPlugin finds it unavailable (an interface cannot be
 * instantiated), and CallFeatureChecker reports calls unsupported. Written from its caller (CallFeatureChecker).
 */
interface CallsPlugin
