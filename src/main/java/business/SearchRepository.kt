/*
 * Runs a users, groups and departments search through the messaging API and turns the response
 * into a SearchResult. It also caches what it finds. search builds the request params. On success
 * it splits the returned items by entity type. Departments and groups are converted and put into
 * their caches. Users, and warning users when federations are on, are written through one storage
 * transaction that is synced before the result is built. Malformed entities are dropped after an
 * assertion check, and API errors are reported and give an empty result.
 */
package business

import analytics.RtmReporter
import com.yandex.messaging.MessagingFlags
import com.yandex.messaging.internal.entities.DepartmentData
import com.yandex.messaging.core.net.entities.GroupData
import com.yandex.messaging.core.net.entities.Ranking
import com.yandex.messaging.core.net.entities.SearchData
import com.yandex.messaging.core.net.entities.SearchParams
import com.yandex.messaging.core.net.entities.UserData
import com.yandex.messaging.core.net.entities.proto.message.ReducedUserInfo
import com.yandex.messaging.internal.net.MessagingApi
import com.yandex.messaging.internal.net.searchMessages
import result.ApiError
import result.Result2
import com.yandex.messaging.internal.search.SearchItem
import com.yandex.messaging.internal.storage.ChatStorage
import com.yandex.messaging.internal.storage.MessengerCacheStorage
import config.ExperimentConfig
import dagger.Lazy
import debug.Assertions
import app.imageloader.ExperimentFlags
import app.config.parsing.FederationsExperiment
import kotlinx.coroutines.withContext
import app.organization.DepartmentCache
import app.organization.GroupCache
import app.search.SearchResult
import app.factories.CoroutineDispatchers
import javax.inject.Inject

class SearchRepository @Inject constructor(
    private val api: MessagingApi,
    private val dispatchers: CoroutineDispatchers,
    private val experimentConfig: ExperimentConfig,
    private val cacheStorage: MessengerCacheStorage,
    private val groupsCache: GroupCache,
    private val departmentsCache: DepartmentCache,
    private val rtmReporter: RtmReporter,
    private val federationsFeatureToggle: Lazy<FederationsExperiment>
) {

    /**
     * Computed once from the experiment config when the repository is built, so every search from
     * this instance reuses the same ranking.
     */
    private val ranking = Ranking.create(
        MessagingFlags.MESSENGER_SEARCH_RANKING.key,
        ExperimentFlags.getSearchRankingValue(experimentConfig)
    )

    /**
     * text is the chat id resolved by the use case, or null, and goes to SearchParams as its text
     * argument. The result lists departments, then groups, then users, with warning users kept
     * separately.
     */
    suspend fun search(filter: BusinessSearchFilter, text: String?): SearchResult {

        // All work runs on the background dispatcher, cache and storage writes included.
        return withContext(dispatchers.background) {

            val params = SearchParams.usersGroupsDepartments(
                filter.query,
                ranking,
                text,
                filter.isNewChat
            )
            val response = api.searchMessages<Result2<Any, ApiError>>(coroutineContext, params)
            val error = response.errorOrNull
            // A value that is not SearchData, or has no usersGroupsDepartments, is handled like an
            // empty response.
            val usersGroupsDepartments = (response.valueOrNull as? SearchData)?.usersGroupsDepartments
            when {
                // An error is checked first: it is reported with the request params and its code,
                // and an empty result is returned.
                error != null -> {
                    rtmReporter.reportSearchError(params, error.code)
                    SearchResult()
                }

                // No error and no data gives an empty SearchResult without touching caches or
                // storage.
                usersGroupsDepartments == null -> SearchResult()
                else -> {
                    // Departments and groups are cached before the transaction opens, so they stay
                    // cached even if the transaction block throws.
                    val departments =
                        collectDepartments(usersGroupsDepartments)

                    val groups =
                        collectGroups(usersGroupsDepartments)

                    // use closes the transaction whether the block finishes or throws; user rows
                    // and warning users share it.
                    cacheStorage.beginTransaction().use { transaction ->
                        val users =
                            collectUsers(
                                usersGroupsDepartments,
                                transaction
                            )

                        // Warning users are only taken into account when federations are enabled
                        val userWarningsNullable = if (federationsFeatureToggle.get().isEnabled()) {
                            (response.valueOrNull as? SearchData)?.warnings?.users
                        } else null
                        // A null array makes collectWarningUsers write nothing and return an empty
                        // list.
                        val userWarning = collectWarningUsers(userWarningsNullable, transaction)

                        // Runs after every write in the block and before use closes the
                        // transaction.
                        transaction.syncAll()

                        // Example: 2 valid departments, 1 group and 3 users give a 6-item list
                        // ordered departments, group, users.
                        SearchResult(
                            departments + groups + users,
                            userWarning
                        )
                    }
                }
            }
        }
    }

    /**
     * Keeps only DEPARTMENT entities in response order; a null items list gives an empty list.
     */
    private fun collectDepartments(usersGroupsDepartments: SearchData.UsersGroupsDepartments): List<SearchItem> {

        val items = mutableListOf<SearchItem>()

        usersGroupsDepartments.items?.filter { it.entity == SearchData.CommonSearchEntity.DEPARTMENT }
            ?.forEach { item ->

                toDepartmentData(item.data)?.let {

                    items.add(
                        SearchItem.DepartmentSearchItem(
                            it.id,
                            it.name,
                            it.membersCount,
                            it.organizationId,
                            it.organizationName,
                        )
                    )
                    departmentsCache.putDepartment(it)
                }
            }

        return items
    }

    /**
     * Same shape as collectDepartments, but for GROUP entities and the group cache.
     */
    private fun collectGroups(usersGroupsDepartments: SearchData.UsersGroupsDepartments): List<SearchItem> {

        val items = mutableListOf<SearchItem>()

        usersGroupsDepartments.items?.filter { it.entity == SearchData.CommonSearchEntity.GROUP }
            ?.forEach { item ->

                toGroupData(item.data)?.let {
                    val name = it.name
                    val membersCount = it.membersCount

                    items.add(
                        SearchItem.GroupSearchItem(
                            it.id,
                            name,
                            membersCount,
                            it.organizationId,
                            it.organizationName
                        )
                    )
                    groupsCache.putGroup(it)
                }
            }

        return items
    }

    /**
     * Returns early when there are no USER entities, so nothing is written to storage.
     */
    private fun collectUsers(
        usersGroupsDepartments: SearchData.UsersGroupsDepartments,
        transaction: ChatStorage
    ): List<SearchItem> {

        val users = usersGroupsDepartments
            .items
            ?.filter { it.entity == SearchData.CommonSearchEntity.USER }
            ?.takeIf { it.isNotEmpty() } ?: return emptyList()

        val userItems = mutableListOf<SearchItem>()

        users.forEach { item ->

            val entityData = item.data
            // Users lacking guid or version are skipped. Each valid user is stored together with
            // the employee records of the same entity.
            toUserInfo(entityData)?.let { info ->
                userItems.add(SearchItem.RecentUserItem(info.userId))
                transaction.updateUserEmployees(info, toEmployeeInfos(entityData))
            }
        }
        return userItems
    }

    /**
     * Stores each warning user and returns a RecentUserItem for each in input order. Capacity is
     * the array size, or 0 for null input.
     */
    private fun collectWarningUsers(
        users: Array<UserData>?,
        storage: ChatStorage,
    ) = buildList<SearchItem>(users?.size ?: 0) {

        users?.forEach { user ->
            storage.updateUser(user)
            add(SearchItem.RecentUserItem(user.userId))
        }
    }

    /**
     * Valid only when id, name, organizationId and version are all present; a missing membersCount
     * becomes 0 instead of rejecting the entity.
     */
    private fun toDepartmentData(departmentData: SearchData.CommonSearchData): DepartmentData? {

        val id = departmentData.departmentId
        val name = departmentData.name
        val organizationId = departmentData.organizationId
        val version = departmentData.version
        val membersCount = departmentData.membersCount ?: 0

        return if (id != null && name != null && organizationId != null && version != null) {
            DepartmentData(
                id,
                name,
                organizationId,
                organizationName = departmentData.organizationName,
                version = version,
                membersCount = membersCount
            )
        } else {
            // The assertion fires only when assertions are enabled; either way the entity is
            // dropped by returning null.
            if (!Assertions.isDisabled()) {
                Assertions.fail("incorrect department entity from backend")
            }
            null
        }
    }

    /**
     * Maps each employee record one-to-one to a UserData.EmployeeInfo, taking the organization id
     * from the record's id; a null list gives an empty array.
     */
    private fun toEmployeeInfos(data: SearchData.CommonSearchData): Array<UserData.EmployeeInfo> {

        val employeesInfo = data.employeesInfo ?: return emptyArray()
        return employeesInfo.map {

            UserData.EmployeeInfo().apply {
                organizationId = it.id
                organizationName = it.organizationName
                position = it.position
                department = it.department?.let { departmentInfo ->
                    UserData.DepartmentInfo().apply {
                        name = departmentInfo.name
                    }
                }
                // Guest fields are copied only when the guest-info experiment is on; otherwise
                // they are left unset here.
                if (ExperimentFlags.isGuestInfoEnabled(experimentConfig)) {
                    isGuest = it.isGuest
                    guestOrganizationName = it.guestName
                    deleted = it.deleted
                }
            }
        }.toTypedArray()
    }

    /**
     * Same required fields as toDepartmentData, with membersCount again defaulting to 0.
     */
    private fun toGroupData(groupData: SearchData.CommonSearchData): GroupData? {

        val id = groupData.groupId
        val name = groupData.name
        val organizationId = groupData.organizationId
        val version = groupData.version
        val membersCount = groupData.membersCount ?: 0

        return if (id != null && name != null && organizationId != null && version != null) {
            GroupData(
                id,
                name,
                organizationId,
                groupData.organizationName,
                version,
                membersCount
            )
        } else {
            if (!Assertions.isDisabled()) {
                Assertions.fail("incorrect group entity from backend")
            }
            null
        }
    }

    /**
     * Only guid and version are required; avatarId, displayName and phoneId pass through even when
     * null.
     */
    private fun toUserInfo(userInfo: SearchData.CommonSearchData): ReducedUserInfo? {

        val guid = userInfo.guid
        val displayName = userInfo.displayName
        val avatarId = userInfo.avatarId
        val phoneId = userInfo.phoneId
        val version = userInfo.version

        return if (guid != null && version != null) {
            ReducedUserInfo(
                avatarId,
                displayName,
                guid,
                phoneId,
                version
            )
        } else {
            // Example: an entity with a guid but a null version ends up here and is left out of
            // the user list.
            if (!Assertions.isDisabled()) {
                Assertions.fail("incorrect user entity from backend")
            }
            null
        }
    }
}
