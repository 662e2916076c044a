/*
 * Builds the UI model of the account slider from an AccountList. The companion factory turns each
 * AccountInfo into a User item with a display name, a heading and an avatar, may append an
 * add-account item last, and keeps the current uid. The instance methods then map each item's slot
 * key to a live StateFlow of counters or presence statuses, so the UI looks up per-slot data by
 * the same key the slot uses. Add-account slots get constant flows.
 */
package accounts

import androidx.compose.ui.graphics.Color
import app.account4.DsAccountSliderHeading as AccountSliderHeading
import app.ui.color.ColorParser
import com.yx360.design.compose.atoms.DsStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import profile.account.api.FlowProvider
import profile.account.api.NullFlowProvider
import account.AccountInfo
import account.AccountList
import account.Uid

/**
 * UI-level account list with optional add-account slot appended.
 */
data class AccountsUiModel(
    val currentUid: Uid,
    val accounts: List<AccountSliderItem>,
) {
    /**
     * Avatar slots take their counter flow from counterFactory by uid. Because entries are keyed
     * by SliderItem.key, a repeated uid keeps only the later flow.
     */
    fun buildCounters(counterFactory: FlowProvider): Map<String, StateFlow<*>> =
        buildMap {
            accounts.forEach { itemW ->
                put(
                    itemW.sliderItem.key,
                    when (val slotItem = itemW.sliderItem) {
                        is SliderItem.Avatar -> counterFactory.flowFor(slotItem.uid)
                        // The add-account slot gets a constant flow fixed at 0.
                        SliderItem.AddAccount -> MutableStateFlow(0) // no counter for add-account
                    }
                )
            }
        }

    /**
     * Each presence value is converted to a design-system status, and stateIn shares it in scope
     * only while it has subscribers, starting from null.
     */
    fun buildStatuses(statusFactory: NullFlowProvider, scope: CoroutineScope): Map<String, StateFlow<*>> =
        buildMap {
            accounts.forEach { itemW ->
                put(
                    itemW.sliderItem.key,
                    when (val slotItem = itemW.sliderItem) {
                        is SliderItem.Avatar -> statusFactory.flowFor(slotItem.uid).map { st ->
                            when (st) {
                                // Values are compared by equality with each PresenceStatus
                                // instance in turn; a value matching none of the six becomes null.
                                PresenceStatus.Success.instance -> DsStatus.Preset.Success
                                PresenceStatus.Danger.instance -> DsStatus.Preset.Danger
                                PresenceStatus.Unknown.instance -> DsStatus.Preset.Unknown
                                PresenceStatus.Online.instance -> DsStatus.OnlineStatus.Online
                                PresenceStatus.Busy.instance -> DsStatus.OnlineStatus.Busy
                                PresenceStatus.Away.instance -> DsStatus.OnlineStatus.Away
                                else -> null
                            }
                        }.stateIn(scope, SharingStarted.WhileSubscribed(), null)
                        // The add-account slot has no status, so its flow stays null.
                        SliderItem.AddAccount -> MutableStateFlow(null)
                    }
                )
            }
        }

    companion object AccountsUiFactory {
        // Explicit initials first, then first/last name, then login.
        private fun initialsOf(
            first: String?,
            last: String?,
            login: String?,
            override: String?
        ): String? {
            // An explicit override wins and is uppercased whole. Otherwise, first "anna" and last
            // "smith" give "AS", first "anna" alone gives "AN", and login "jdoe" alone gives "JD".
            // If all four are null or blank, the result is null.
            if (!override.isNullOrBlank()) return override.uppercase()
            if (!first.isNullOrBlank() && !last.isNullOrBlank()) {
                return (first.take(1) + last.take(1)).uppercase()
            }
            if (!first.isNullOrBlank()) return first.take(2).uppercase()
            if (!last.isNullOrBlank()) return last.take(2).uppercase()
            if (!login.isNullOrBlank()) return login.take(2).uppercase()
            return null
        }

        /**
         * Joins the non-null name parts with a space and falls back to login, then to an empty
         * string. For example, first "" with last "" joins to " ", which is blank, so login is
         * used.
         */
        fun displayName(first: String?, last: String?, login: String?): String {
            val full = listOfNotNull(first, last).joinToString(" ")
            return if (full.isNotBlank()) full else (login ?: "")
        }

        /**
         * An image URL beats initials, and with neither the avatar is Placeholder. An initials
         * tile uses the account's own hex color when it parses, otherwise the color from
         * colorProvider.
         */
        private fun avatarFor(
            info: AccountInfo,
            colorProvider: ((accountInfo: AccountInfo) -> Color?)?,
        ): Avatar2 {
            val initials = initialsOf(info.first, info.last, info.login, info.initials)
            val imgUrl = info.avatarUrl
            val colorHex = info.color
            val avatarColor: Color? =
                if (colorHex != null) {
                    // A parse that returns null or throws leaves the color null, so a bad hex
                    // value falls through to colorProvider and does not break avatar building.
                    try {
                        ColorParser.parseHexColor(colorHex)?.let { Color(it) }
                    } catch (_: Exception) {
                        null
                    }
                } else {
                    null
                }
            return when {
                !imgUrl.isNullOrBlank() -> Avatar2.Image(imgUrl)
                // colorProvider is called only when the account's own color is missing or
                // unparsable.
                initials != null -> Avatar2.OnlyName(initials, avatarColor ?: colorProvider?.let { colorProvider(info) })
                else -> Avatar2.Placeholder
            }
        }

        /**
         * Produces one User item per account, in list order, and then the optional add-account
         * item.
         */
        fun create(
            accounts: AccountList,
            avatarColorStrategy: ((accountInfo: AccountInfo) -> Color?)?,
            isEditOptionVisible: Boolean,
        ): AccountsUiModel {
            val slots = accounts.accounts.map { info ->
                val name = displayName(info.first, info.last, info.login)
                // Login becomes the status line only when it differs from the display name. For
                // example, name "Anna Smith" with login "jdoe" shows "jdoe", but when the name
                // fell back to the login, the status is null.
                val body = if (info.login != name) info.login else null
                // A blank description is dropped to null.
                val sub = info.description?.takeIf { it.isNotBlank() }
                val account =
                        AccountSliderHeading(
                        title = name,
                        status = body,
                        description = sub,
                    )

                AccountSliderItem.User(
                    uid = info.uid,
                    isPaid = info.paid,
                    accountSliderHeading = account,
                    sliderItem = SliderItem.AvatarItemFactory.create(
                        uid = info.uid,
                        isPlus = info.hasPlus,
                        avatarModel = avatarFor(info, avatarColorStrategy),
                        contentDescription = "$name. ${info.login}",
                    )
                )
            }
            // When isEditOptionVisible is true, the add-account item goes after every user item.
            val withEdit =
                slots +
                    if (isEditOptionVisible) {
                        // Its heading has empty title, status and description.
                        listOf(
                            AccountSliderItem.AddAccount(
                                accountSliderHeading = AccountSliderHeading(
                                    title = "",
                                    status = "",
                                    description = "",
                                ),
                                sliderItem = SliderItem.AddAccount,
                            )
                        )
                    } else {
                        emptyList()
                    }
            // currentUid is passed through as given and is not checked against the items.
            return AccountsUiModel(currentUid = accounts.currentUid, accounts = withEdit)
        }
    }
}
