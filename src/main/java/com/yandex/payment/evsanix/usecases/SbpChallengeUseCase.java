/*
 * Suspending call that answers an SBP challenge, pairing the SbpChallengeInfo with a
 * PaymentMethod.SbpToken and a DivParsingEnvironment.
 */
package com.yandex.payment.evsanix.usecases;

import com.yandex.payment.sdk.core.data.PaymentMethod;
import com.yandex.payment.sdk.core.data.SbpChallengeInfo;

import com.yandex.div.data.DivParsingEnvironment;

import kotlin.coroutines.Continuation;

public interface SbpChallengeUseCase {
    Object confirmChallenge(SbpChallengeInfo challengeInfo, PaymentMethod.SbpToken sbpToken,
            DivParsingEnvironment environment,
            Continuation $completion);
}
