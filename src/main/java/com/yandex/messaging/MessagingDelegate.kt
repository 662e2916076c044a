package com.yandex.messaging

/**
 * The host's hook into the messenger SDK, handed to it through its module; the SDK takes it as
 * optional and calls nothing on it.
 */
interface MessagingDelegate
