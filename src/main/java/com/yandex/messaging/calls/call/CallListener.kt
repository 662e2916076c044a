package com.yandex.messaging.calls.call

/**
 * Listens to one call (Call.addListener2). No caller overrides a member: DefaultCallListener
 * implements it as it is.
 */
interface CallListener
