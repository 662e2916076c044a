package com.yandex.quark.alice.profile

/**
 * The profile of the user the assistant talks to, as the consumer registry passes it on.
 */
interface Profile
