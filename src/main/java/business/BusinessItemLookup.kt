/*
 * Resolves a chat id to a business item for the current organization. process delegates to
 * findBusinessItem, which parses group and department ids from the chat id, gets the organization
 * id and looks the item up in the matching cache. A missing organization, an id of neither kind or
 * a cache miss each yield null.
 */
package business

import usecase.GetCurrentOrganizationUseCase
import app.chat.admins.SuspendAction
import app.chat.admins.observeUnit
import app.organization.DepartmentCache
import app.organization.GroupCache
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.entities.BusinessItem
import javax.inject.Inject
import kotlinx.coroutines.flow.G

class BusinessItemLookup @Inject constructor(
        private val getCurrentOrganizationUseCase: GetCurrentOrganizationUseCase,
        private val groupsCache: GroupCache,
        private val departmentsCache: DepartmentCache
) : SuspendAction<String?, BusinessItem?> {

    override suspend fun process(input: String?): BusinessItem? {
        return findBusinessItem(input)
    }

    // The placeholder organization id counts as "no organization".
    private suspend fun fetchOrganizationId(): Long? {
        return getCurrentOrganizationUseCase.observeUnit()
                .G()
                ?.takeIf { it != PersonalUserData.Organization.NO_ORGANIZATION_ID }
    }

    suspend fun findBusinessItem(chatId: String?): BusinessItem? {
        val groupId = BusinessItem.parseGroupId(chatId)
        val departmentId = BusinessItem.parseDepartmentId(chatId)
        // The organization is fetched before the branch below, so this lookup runs even when
        // neither id parsed.
        val organizationId = fetchOrganizationId() ?: return null

        return when {
            // Group ids are checked first, so a chat id that parses as both resolves to a group.
            groupId != null -> groupsCache.getGroup(groupId, organizationId)?.let { BusinessItem.fromGroupData(it) }
            departmentId != null -> departmentsCache.getDepartment(departmentId, organizationId)?.let { BusinessItem.fromDepartmentData(it) }
            else -> null
        }
    }
}
