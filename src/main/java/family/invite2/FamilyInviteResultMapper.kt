/*
 * Maps a family invite query result to InviteToFamilyWebUrlResult: a present link becomes Success
 * with its url and sessionId, and otherwise the cancellation reason is translated.
 */
package family.invite2

import com.yandex.plus.core.graphql.type.INVITE_CANCELLATION_REASON
import com.yandex.plus.pay.repository.api.model.family.InviteToFamilyWebUrlResult
import familyquery.FamilyInviteData

@Suppress("LongLine")
class FamilyInviteResultMapper {

    /**
     * The when has no else branch, so adding an INVITE_CANCELLATION_REASON constant requires a new
     * case here; three cases all become UNKNOWN_REASON.
     */
    private fun mapCancelReason(reason: INVITE_CANCELLATION_REASON): InviteToFamilyWebUrlResult.Cancelled.Reason =
        when (reason) {
            INVITE_CANCELLATION_REASON.MAX_FAMILY_MEMBERS -> InviteToFamilyWebUrlResult.Cancelled.Reason.MAX_FAMILY_MEMBERS
            INVITE_CANCELLATION_REASON.USER_HAS_NO_FAMILY -> InviteToFamilyWebUrlResult.Cancelled.Reason.USER_HAS_NO_FAMILY
            INVITE_CANCELLATION_REASON.USER_IS_A_FAMILY_CHILD -> InviteToFamilyWebUrlResult.Cancelled.Reason.USER_IS_A_FAMILY_CHILD
            INVITE_CANCELLATION_REASON.USER_REGION_IS_NOT_SUPPORTED -> InviteToFamilyWebUrlResult.Cancelled.Reason.USER_REGION_IS_NOT_SUPPORTED
            INVITE_CANCELLATION_REASON.UNKNOWN__,
            INVITE_CANCELLATION_REASON.UNKNOWN_REASON,
            INVITE_CANCELLATION_REASON.NO_REASONS -> InviteToFamilyWebUrlResult.Cancelled.Reason.UNKNOWN_REASON
        }

    fun mapInviteResult(data: FamilyInviteData.FamilyInviteWrapper): InviteToFamilyWebUrlResult {
        // The link wins. The reason is read only when link is null, so a result with both set
        // still maps to Success.
        return data.result.link?.let { InviteToFamilyWebUrlResult.Success(it.url, it.sessionId) }
            ?: InviteToFamilyWebUrlResult.Cancelled(mapCancelReason(data.result.reason))
    }
}
