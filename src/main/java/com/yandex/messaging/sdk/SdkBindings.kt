package com.yandex.messaging.sdk

/**
 * Optional handlers the embedding app may give [MessengerSdkModule]; the module provides none of
 * them to the graph (its provider answers null), so no member is read.
 */
interface SdkBindings
