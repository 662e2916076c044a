package com.yandex.messaging.action

/**
 * Builds the action from the stored bundle, keyed by the action string; the uri field is not
 * passed on. Null for an action string no action is known by.
 */
fun MessagingIntentData.toMessagingAction(): MessagingAction? = MessagingAction.fromBundle(
    argsBundle,
    actionString,
)
