package com.yandex.passport.internal.ui.bouncer.model

/**
 * The lifecycle state of a challenge for the current step. UNKNOWN is used before any decision is
 * made.
 */
internal enum class ChallengeState {

    /**
     * State isn't initialized yet.
     */
    UNKNOWN,

    /**
     * Challenge need to be solved to continue.
     */
    REQUIRED,

    /**
     * Challenge was solved.
     */
    PASSED,

    /**
     * Challenge was denied.
     */
    DENIED,

    /**
     * Challenge not required on current step.
     */
    NOT_NEEDED
}
