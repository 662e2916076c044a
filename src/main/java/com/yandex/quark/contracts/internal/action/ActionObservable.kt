package com.yandex.quark.contracts.internal.action

/**
 * Where the assistant's actions can be observed; the consumer registry hands the one in use to
 * every part that follows them.
 */
interface ActionObservable
