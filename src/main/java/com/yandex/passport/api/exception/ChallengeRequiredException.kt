/*
 * Reports a required challenge; the type's name is appended to the message and also stored
 * privately.
 */
package com.yandex.passport.api.exception

public class ChallengeRequiredException : PassportException {

    /**
     * JvmOverloads also gives Java callers a no-argument form that uses DEFAULT.
     */
    @JvmOverloads
    public constructor(type: PassportChallengeType = PassportChallengeType.DEFAULT)
        : super("Challenge required. Challenge type: " + type.name) {
        challengeType = type
    }

    private val challengeType: PassportChallengeType
}
