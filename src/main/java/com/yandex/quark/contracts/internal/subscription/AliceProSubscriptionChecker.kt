package com.yandex.quark.contracts.internal.subscription

/**
 * Checks the user's subscription to the assistant's paid tier; the consumer registry hands the
 * one in use to the parts that ask.
 */
interface AliceProSubscriptionChecker
