package com.yandex.passport.internal.methods.performer

import com.yandex.passport.api.exception.AccountNotFoundException
import com.yandex.passport.common.util.runSuspendCatchingResult
import com.yandex.passport.data.network.GetTrackPayloadRequest
import com.yandex.passport.internal.account.UidMapper
import com.yandex.passport.internal.core.accounts.AccountsRetriever
import com.yandex.passport.internal.entities.TrackPayload
import com.yandex.passport.internal.methods.PassportMethod
import com.yandex.passport.internal.methods.performer.error.PerformerErrorMapper
import javax.inject.Inject

/**
 * Written from its caller (LegacyMethodPerformer): serves GetTrackPayloadMethod requests by asking
 * the back-end for the payload of the process tag's track with the account's master token and
 * location. An unknown uid fails with [AccountNotFoundException]; other failures go through
 * [PerformerErrorMapper].
 */
internal class GetTrackPayloadPerformer @Inject constructor(
    private val accountsRetriever: AccountsRetriever,
    private val getTrackPayloadRequest: GetTrackPayloadRequest,
    private val performerErrorMapper: PerformerErrorMapper,
) : Performer {

    override fun perform(method: PassportMethod): Result<TrackPayload> {
        val request = method as PassportMethod.GetTrackPayloadMethod
        return runSuspendCatchingResult {
            val uid = UidMapper.toUid(request.uid)
            val account = accountsRetriever.retrieve().getByUid(uid) ?: throw AccountNotFoundException(uid)
            getTrackPayloadRequest.execute(
                GetTrackPayloadRequest.Params(
                    uid.environment,
                    account.getExpiresAt(),
                    request.processTag,
                    account.masterToken,
                )
            ).map { TrackPayload(it.payload) }
        }.recoverCatching { throw performerErrorMapper.map(it) }
    }
}
