/*
 * Converts the user status DTO into BelveRenUserStatus. The uid and login are copied, the family
 * role enum is translated one to one, and each feature gets its end value wrapped in a Date.
 */
package pay.mapping

import com.yandex.plus.pay.api.model.FamilyRole
import com.yandex.plus.pay.api.model.Feature
import com.yandex.plus.pay.api.model.BelveRenUserStatus
import com.yandex.plus.pay.internal.network.dto.FamilyRoleDto
import com.yandex.plus.pay.internal.network.dto.FeatureDto
import com.yandex.plus.pay.internal.network.dto.BelveRenUserStatusDto
import java.util.Date

internal class UserStatusMapper {
    private fun mapFamilyRole(dto: FamilyRoleDto): FamilyRole = when (dto) {
        FamilyRoleDto.PARENT -> FamilyRole.PARENT
        FamilyRoleDto.CHILD -> FamilyRole.CHILD
        FamilyRoleDto.NONE -> FamilyRole.NONE
    }

    /**
     * end goes straight into the java.util.Date constructor with no unit conversion.
     */
    private fun mapFeature(dto: FeatureDto): Feature = Feature(
        end = Date(dto.end),
        feature = dto.feature
    )

    fun toUserStatus(model: BelveRenUserStatusDto): BelveRenUserStatus = BelveRenUserStatus(
        uid = model.uid,
        login = model.login,
        familyRole = mapFamilyRole(model.familyRole),
        features = model.features.map { mapFeature(it) }
    )
}
