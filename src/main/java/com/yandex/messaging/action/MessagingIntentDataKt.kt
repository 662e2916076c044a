package com.yandex.messaging.action

/**
 * Builds the action from the stored bundle, keyed by the action string; the uri field is not
 * passed on.
 */
fun MessagingIntentData.toMessagingAction(): MessagingAction = MessagingAction.fromBundle(
    argsBundle,
    actionString,
)
