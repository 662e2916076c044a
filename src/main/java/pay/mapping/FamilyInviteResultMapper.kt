/*
 * Translates a family-invite web URL result from the repository layer into the internal
 * BelveRenWebFamilyInviteResult, keeping the same two outcomes.
 */
package pay.mapping

import com.yandex.plus.pay.internal.model.BelveRenWebFamilyInviteResult
import com.yandex.plus.pay.repository.api.model.family.InviteToFamilyWebUrlResult

class FamilyInviteResultMapper {

    /**
     * Success copies url and source unchanged, while Cancelled carries only a reason, converted by
     * mapCancelReason. The when has no else branch, so a new result subtype must be handled here
     * before the code compiles.
     */
    fun mapInviteResult(invite: InviteToFamilyWebUrlResult): BelveRenWebFamilyInviteResult =
        when (invite) {
            is InviteToFamilyWebUrlResult.Success -> BelveRenWebFamilyInviteResult.Success(
                url = invite.url,
                source = invite.source
            )
            is InviteToFamilyWebUrlResult.Cancelled -> BelveRenWebFamilyInviteResult.Cancelled(
                reason = mapCancelReason(invite.reason)
            )
        }

    /**
     * Each of the five reasons maps to the constant of the same name, so nothing is collapsed into
     * UNKNOWN_REASON. That constant is produced only from the source's own UNKNOWN_REASON.
     */
    private fun mapCancelReason(reason: InviteToFamilyWebUrlResult.Cancelled.Reason): BelveRenWebFamilyInviteResult.Cancelled.Reason =
        when (reason) {
            InviteToFamilyWebUrlResult.Cancelled.Reason.MAX_FAMILY_MEMBERS -> BelveRenWebFamilyInviteResult.Cancelled.Reason.MAX_FAMILY_MEMBERS
            InviteToFamilyWebUrlResult.Cancelled.Reason.USER_HAS_NO_FAMILY -> BelveRenWebFamilyInviteResult.Cancelled.Reason.USER_HAS_NO_FAMILY
            InviteToFamilyWebUrlResult.Cancelled.Reason.USER_IS_A_FAMILY_CHILD -> BelveRenWebFamilyInviteResult.Cancelled.Reason.USER_IS_A_FAMILY_CHILD
            InviteToFamilyWebUrlResult.Cancelled.Reason.UNKNOWN_REASON -> BelveRenWebFamilyInviteResult.Cancelled.Reason.UNKNOWN_REASON
            InviteToFamilyWebUrlResult.Cancelled.Reason.USER_REGION_IS_NOT_SUPPORTED -> BelveRenWebFamilyInviteResult.Cancelled.Reason.USER_REGION_IS_NOT_SUPPORTED
        }
}
