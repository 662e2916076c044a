/*
 * Drives a RecyclerView list of users, groups, departments and fixed service rows (empty state,
 * invite, contacts request, warnings title) and handles selection and menu modes for it. New lists
 * go in through setItems, which diffs them against the current list and recomputes the select-all
 * flag, and onCreateViewHolder and onBindViewHolder map each row's Type to a holder. The
 * adapter-level sets of selected and excluded ids are shared by every holder: user holders observe
 * per-user flows (status, deleted state, member rights, badges, email) and may mark their user
 * excluded, and the adapter then dims that row and ignores its clicks. Business holders run one
 * badge observation in their own coroutine scope, which is cancelled on rebind and on recycle.
 */
package com.yandex.messaging.ui.userlist

import android.app.Activity
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import asserts.Assertions as DebugAssert
import app.di.avatar.AvatarDrawableProvider2
import app.chat.admins.CurrentOrganizationFlowUseCase
import app.chat.admins.ParticipantsUseCase
import com.yandex.alicekit.core.views.setContentDescriptionRes
import com.yandex.bricks.ViewHolderBrick
import com.yandex.messaging.ChatIdMapper as ChatRequests
import com.yandex.messaging.R
import com.yandex.messaging.base.view.EmojiDrawable
import com.yandex.messaging.contacts.PermissionState
import com.yandex.messaging.extension.view.setBadgeDrawable as setStatusDrawable
import com.yandex.messaging.extension.view.setBadgeIcon as setStatusIcon
import com.lanvivan.core.ui.utils.setTextOrGone
import com.lanvivan.core.ui.utils.setVisible
import com.yandex.messaging.formatting.SpanFormatterFactory as TextFormatterFactory
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.authorized.chat.MessengerCacheStorage as ChatMemberRightsUseCase
import com.yandex.messaging.internal.authorized.chat.ChatStateFlowUseCase
import com.yandex.messaging.internal.authorized.chat.ChatUserInfoFlowUseCase
import com.yandex.messaging.internal.avatar.AvatarImageView
import com.yandex.messaging.internal.displayname.DisplayNameListener
import com.yandex.messaging.internal.displayname.DisplayUserData
import com.yandex.messaging.internal.displayname.UserDisplayNameProvider
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.badges.MarkedBadgeImageView
import com.yandex.messaging.ui.statuses.UserStatusViewData
import dagger.Lazy
import app.common.AtomicReferenceDelegate
import app.di.factory.DeletedStatusUseCase
import app.ui.util.DensityUtils
import app.list.ListDiffer
import app.di.factories3.UserDataFlowUseCase
import app.messaging.di.GetEmployeeInfoUseCase
import experiments.ExperimentConfig
import app.factories.CoroutineDispatchers
import app.factories.ScopeProvider
import app.factories.withSupervisor
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import listutils.ListEquality
import app.input.EmptyMarker
import app.di.factory2.UserScopedFlowProvider
import app.bits.MemberRights
import app.statuses.DisplayUserStatus
import app.statuses.ObserveUserStatusUseCase2
import app.statuses.UserStatusTextProvider
import subscriptions.Subscription2
import theme.ThemeColors
import app.config.parsing.LegacyFlagExperiment
import app.cynolia.ActiveGapWorkflowResolver
import app.imageloader.DrawableLoader
import app.imageloader.ExperimentFlags

/**
 * Collaborators arrive through injection; the mode, menu builders and view-type offset are read
 * once from userListConfiguration at construction and do not follow later changes to it.
 */
class UserListAdapter @Inject internal constructor(
    activity: Activity,
    private val displayUserObservable: UserDisplayNameProvider,
    private val userListDelegate: UserListListener,
    private val getUserOnlineStatusUseCase: UserScopedFlowProvider,
    private val getDisplayUserStatusUseCase: ObserveUserStatusUseCase2,
    private val getDisplayStatusTextUseCase: UserStatusTextProvider,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val deletedStatusUseCase: DeletedStatusUseCase,
    private val getUserBadgesUseCase: ParticipantsUseCase,
    private val statusesToggle: Lazy<LegacyFlagExperiment>,
    private val userListConfiguration: UserListConfiguration,
    private val groupAvatarProvider: AvatarDrawableProvider2,
    private val calcCurrentUserWorkflowUseCase: ActiveGapWorkflowResolver,
    private val dispatchers: CoroutineDispatchers,
    private val coroutineScopes: ScopeProvider,
    private val experimentConfig: ExperimentConfig,
    private val userEmailUseCase: UserDataFlowUseCase,
    textFormatterFactory: TextFormatterFactory,
    private val getChatMemberRightsUseCase: ChatMemberRightsUseCase,
    private val getBusinessUnitBadgeUseCase: CurrentOrganizationFlowUseCase,
    private val checkCanInteractWithUseCase: ChatStateFlowUseCase,
    private val isUserDeletedUseCase: ChatUserInfoFlowUseCase
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for the hosting screen, separate from userListDelegate, which also receives
     * selection changes and item clicks.
     */
    interface Listener {

        fun onContactsRequested()

        /**
         * Fired only in Selectable mode, on a user tap that toggles selection, with the new state.
         */
        fun onSelectionChanged(item: ContentItem, selected: Boolean)
    }

    var listener: Listener? = null
    /**
     * Chat context for the member menus; while it is null, neither user nor group menus are shown
     * and member rights are not observed, so no user is restricted.
     */
    var chatConfig: ChatInfo? = null
    /**
     * Read when a user row is bound and whenever its status, employee info or email arrives; it is
     * also part of the holder key, so changing it produces a different key for that row.
     */
    var subtitleInfoMode: SubtitleInfoMode = SubtitleInfoMode.Status
    /**
     * Part of each user row's key and controls whether the subtitle is visible.
     */
    var enabled: Boolean = true
        private set

    /**
     * Computes the change set between the old and new list with DiffCallback and dispatches it to
     * this adapter.
     */
    private val differ = ListDiffer<Item>(DiffCallback())
    /**
     * Current list, replaced only by setItems; positions passed by RecyclerView index into it.
     */
    private var items: List<Item> = listOf()

    /**
     * Ids passed to menu builders as their "selected" flag; this set is distinct from selectedIds,
     * which drives the checkboxes.
     */
    private var highlightedUuids: Set<String>? = null

    private val mode = userListConfiguration.mode
    private val userWorkflowEnabled = userListConfiguration.userWorkflowEnabled
    private val userMenu = userListConfiguration.userMenuBuilder
    private val businessMenu = userListConfiguration.groupMenuBuilder
    private val viewTypeOffset = userListConfiguration.itemViewTypeOffset

    /**
     * Ids whose checkbox is checked; they may include ids that are not in the current list.
     */
    private val selectedIds = HashSet<String>()
    private val disabledIds = HashSet<String>()
    /**
     * Ids disabled by their holder's observed flows (deleted, unable to interact, or restricted by
     * member rights), filled through updateSelection.
     */
    private val pendingIds = HashSet<String>()

    /**
     * Formatter used only by the warnings row to turn its text into spans.
     */
    private val textFormatter = textFormatterFactory.create()

    /**
     * Loaded once per adapter and shared by every row, so rows never load these drawables
     * themselves.
     */
    private val checkedIcon = DrawableLoader.getDrawable(activity, R.drawable.msg_checkbox_checked)
    private val uncheckedIcon = DrawableLoader.getDrawable(activity, R.drawable.msg_checkbox_unchecked)

    /**
     * True when every selectable row is checked; recomputed by updateSelectAllState after each
     * selection or list change.
     */
    private val allSelectedState = MutableStateFlow(false)

    private val allSelectedFlow = allSelectedState.asStateFlow()

    /**
     * Mirrors items and is set after every accepted setItems call.
     */
    private val itemsState = MutableStateFlow(items)

    private val itemsFlow = itemsState.asStateFlow()

    /**
     * Receives a new set each time pendingIds changes, so observers see a fresh value rather than
     * the mutable set.
     */
    private val excludedState = MutableStateFlow<Set<String>>(emptySet())

    private val excludedFlow = excludedState.asStateFlow()

    init {
        // Ids come from getItemId, so RecyclerView can match views to items across updates.
        setHasStableIds(true)
    }

    // Items with these ids are shown dimmed and ignore clicks
    private fun getExcludedIds(): Set<String> =
        disabledIds + pendingIds

    /**
     * Content rows that can still be checked: service rows are dropped, and so are excluded ids;
     * getExcludedIds builds a new union for each item tested.
     */
    private fun getSelectableItems(): List<ContentItem> {
        val result = items
            .filterIsInstance<ContentItem>()
            .filter { !getExcludedIds().contains(it.itemUuid) }
        return result
    }

    /**
     * Inflates without attaching, since RecyclerView attaches the returned view itself.
     */
    private fun inflateView(group: ViewGroup, res: Int): View {
        val inflater = LayoutInflater.from(group.context)
        return inflater.inflate(res, group, false)
    }

    /**
     * A null highlighted set counts as nothing highlighted.
     */
    private fun isSelected(uuid: String): Boolean = highlightedUuids?.contains(uuid) ?: false

    /**
     * Service rows are skipped; an id not in the list is ignored, so an update that arrives after
     * the row left the list does nothing.
     */
    private fun notifyItemChangedByUuid(uuid: String) {
        val index = items.indexOfFirst { it is ContentItem && it.itemUuid == uuid }
        if (index != -1) {
            notifyItemChanged(index)
        }
    }

    /**
     * Called from the disable flow of a user row: true marks the id excluded and false clears it.
     * Only a real change touches state, so repeated equal values cause no extra rebinds.
     */
    private fun updateSelection(uuid: String, requestedState: Boolean) {
        // pendingIds and excludedState are unsynchronized, so this must run on the main thread.
        dispatchers.checkMainThread()
        val isPending = pendingIds.contains(uuid)

        if (requestedState && !isPending) {
            pendingIds.add(uuid)
            excludedState.value = HashSet(getExcludedIds())
            // Rebinds the row so updateItemEnabled applies the new alpha and enabled state.
            notifyItemChangedByUuid(uuid)
        } else if (!requestedState && isPending) {
            pendingIds.remove(uuid)
            excludedState.value = HashSet(getExcludedIds())
            notifyItemChangedByUuid(uuid)
        }
    }

    /**
     * Example: selectedIds {a,b,c}, excluded {c}, list rows a,b,c gives 2 checked of 2 selectable,
     * so true; an empty or fully excluded list gives totalCount 0, so false.
     */
    private fun updateSelectAllState() {
        // Uses >= because selectedIds may hold ids that are not in the current list.
        val addedSelectedCount = (selectedIds - getExcludedIds()).size
        val totalCount = getSelectableItems().size
        allSelectedState.value = addedSelectedCount >= totalCount && totalCount != 0
    }

    /**
     * Only ViewGroup item views are updated; excluded rows are drawn at half alpha and disabled.
     */
    fun updateItemEnabled(currentItem: ContentItem, view: View) {
        val group = view as? ViewGroup ?: return
        val isDisabled = getExcludedIds().contains(currentItem.itemUuid)
        group.isEnabled = !isDisabled
        group.alpha = if (isDisabled) 0.5f else 1f
    }

    /**
     * Sets the two trailing icons per mode: Menu hides only the checkbox and leaves the menu icon
     * to the menu builder, Selectable shows a check state, Default hides both, and
     * SelectableIndicator shows the checked icon only on selected rows.
     */
    fun updateSelectionIcons(item: ContentItem, iconSelection: ImageView, iconMenu: ImageView) {
        when (mode) {
            UserListConfiguration.Mode.Menu -> {
                iconSelection.isVisible = false
            }
            UserListConfiguration.Mode.Selectable -> {
                iconMenu.isVisible = false
                iconSelection.isVisible = true
                if (selectedIds.contains(item.itemUuid)) {
                    iconSelection.setImageDrawable(checkedIcon)
                    iconSelection.setContentDescriptionRes(R.string.ic_user_selection_button_check_content_desc)
                } else {
                    iconSelection.setImageDrawable(uncheckedIcon)
                    iconSelection.setContentDescriptionRes(R.string.ic_user_selection_button_uncheck_content_desc)
                }
            }
            UserListConfiguration.Mode.Default -> {
                iconSelection.isVisible = false
                iconMenu.isVisible = false
            }
            UserListConfiguration.Mode.SelectableIndicator -> {
                iconMenu.isVisible = false
                iconSelection.setImageDrawable(checkedIcon)
                // The drawable is always the checked one here; only visibility carries the
                // selection state.
                iconSelection.setVisible(selectedIds.contains(item.itemUuid))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Derived from the item's hash, which DiffCallback also uses as identity.
     */
    override fun getItemId(position: Int): Long {
        return items[position].hashCode().toLong()
    }

    override fun getItemViewType(position: Int): Int {
        // Example: with offset 100, a Group row (ordinal 4) gets view type 104; onCreateViewHolder
        // subtracts the offset again. The offset keeps these types apart from others in the same
        // RecyclerView.
        return viewTypeOffset + items[position].type.ordinal
    }

    /**
     * Shared click handler for user and business rows; a null item (holder not yet bound) and
     * excluded ids are ignored.
     */
    fun onItemClick(currentItem: ContentItem?, iconSelection: ImageView) {
        currentItem ?: return
        val currentUuid = currentItem.itemUuid
        if (getExcludedIds().contains(currentUuid)) return
        // Only Selectable mode toggles on tap; every other mode, SelectableIndicator included,
        // forwards the click to the delegate.
        when (mode) {
            UserListConfiguration.Mode.Selectable -> {
                if (selectedIds.contains(currentUuid)) {
                    selectedIds.remove(currentUuid)
                    iconSelection.setImageDrawable(uncheckedIcon)
                    listener?.onSelectionChanged(currentItem, selected = false)
                    userListDelegate.onItemSelectionChanged(currentItem.businessItem, false)
                    iconSelection.setContentDescriptionRes(R.string.ic_user_selection_button_uncheck_content_desc)
                } else {
                    selectedIds.add(currentUuid)
                    iconSelection.setImageDrawable(checkedIcon)
                    listener?.onSelectionChanged(currentItem, selected = true)
                    userListDelegate.onItemSelectionChanged(currentItem.businessItem, true)
                    iconSelection.setContentDescriptionRes(R.string.ic_user_selection_button_check_content_desc)
                }
                // Runs after both branches, so allSelectedState follows every toggle.
                updateSelectAllState()
            }
            else -> userListDelegate.onItemClick(currentItem.businessItem)
        }
    }

    /**
     * Not followed by a notify call, so rows pick up the new set only when they are next bound.
     */
    fun setHighlightedUuids(list: Set<String>?) {
        highlightedUuids = list
    }

    /**
     * Order matters: items is replaced before the differ dispatches updates, so rebinds triggered
     * by the dispatch read the new list, and the select-all count uses it too.
     */
    fun setItems(value: List<Item>) {
        // Lists equal by ListEquality are ignored entirely, so no diff, flow update or recount
        // happens.
        if (ListEquality.areEqual(items, value)) return
        items = value
        differ.submitListToAdapter(value, this)
        itemsState.value = value
        updateSelectAllState()
    }

    /**
     * Replaces the whole checked set, e.g. when the screen restores or syncs its selection; it is
     * main thread only and asserts a selectable mode.
     */
    fun setSelectedUuids(uuids: Collection<String>) {
        dispatchers.checkMainThread()
        DebugAssert.assertTrue(mode.isSelectable) { "Mode ($mode) does not support selecting" }
        // Example: current {a,b}, new [b,a] gives containsAll true and equal sizes, so nothing is
        // rebound.
        if (selectedIds.containsAll(uuids) && selectedIds.size == uuids.size) return
        selectedIds.clear()
        selectedIds.addAll(uuids)
        // Rebinds every row because any of them may have changed check state.
        notifyItemRangeChanged(0, itemCount)
        updateSelectAllState()
    }

    /**
     * Unchecks one item without notifying listener or delegate; when the item is not in the list,
     * only the set and select-all flag change.
     */
    fun unselectItem(item: ContentItem) {
        DebugAssert.assertTrue(mode.isSelectable) { "Mode ($mode) does not support selecting" }
        selectedIds.remove(item.itemUuid)
        // indexOf uses equals, which for content items are data classes comparing their own
        // fields.
        val index = items.indexOf(item).takeIf { it >= 0 }
        if (index != null) {
            notifyItemChanged(index)
        }
        updateSelectAllState()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each holder casts its row to the subtype it was created for; any other holder kind
        // throws.
        when (holder) {
            is UserViewHolder -> holder.bindUser(items[position] as ContentItem.User)
            is GroupViewHolder -> holder.bindGroup(items[position] as ContentItem.Group)
            is DepartmentViewHolder -> holder.bindDepartment(items[position] as ContentItem.Department)
            is ContactsPermissionViewHolder -> holder.bind((items[position] as Item.RequestContacts).permissionState)
            is InviteViewHolder -> holder.bind(Any())
            is EmptyViewHolder -> {
            }
            is WarningsViewHolder -> {
            }
            else -> throw IllegalArgumentException("Unsupported holder $holder")
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Removes the offset added in getItemViewType to get back the Type ordinal.
        val resType = viewType - viewTypeOffset
        // Groups and departments share one layout and differ only in holder class; an unknown type
        // throws.
        return when {
            resType == Type.User.ordinal -> UserViewHolder(inflateView(parent, R.layout.msg_vh_user_item_view))
            resType == Type.RequestContacts.ordinal -> {
                ContactsPermissionViewHolder(inflateView(parent, R.layout.msg_vh_user_list_request_contacts)) {
                    listener?.onContactsRequested()
                }
            }
            resType == Type.Invite.ordinal -> InviteViewHolder(inflateView(parent, R.layout.msg_vh_global_search_item)) {
                userListDelegate.onDefaultAction()
            }
            resType == Type.Empty.ordinal -> EmptyViewHolder(inflateView(parent, R.layout.msg_vh_user_list_empty_view))
            resType == Type.WarningsTitle.ordinal -> WarningsViewHolder(inflateView(parent, R.layout.msg_vh_user_list_warnings_title))
            resType == Type.Group.ordinal -> GroupViewHolder(inflateView(parent, R.layout.msg_vh_business_item))
            resType == Type.Department.ordinal -> DepartmentViewHolder(inflateView(parent, R.layout.msg_vh_business_item))
            else -> throw IllegalArgumentException("Unsupported viewType $viewType")
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Stops the recycled business holder's badge observation so it cannot write into a view
        // reused for another row.
        if (holder is BusinessViewHolder) {
            holder.cancelCoroutines()
        }
    }

    companion object;

    private class DiffCallback : DiffUtil.ItemCallback<Item>() {
        /**
         * Identity is the hash: content rows hash their data-class fields, and service rows hash
         * only their Type.
         */
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The base equality and hash depend only on the type; the ContentItem subclasses are data
     * classes, so Kotlin generates their own field-based equals and hashCode instead.
     */
    sealed class Item(val type: Type) {
        override fun equals(other: Any?): Boolean {
            return other is Item && other.type == type
        }

        override fun hashCode(): Int {
            return type.hashCode()
        }

        object EmptyItem : Item(Type.Empty)

        class InviteItem : Item(Type.Invite)

        class RequestContacts(val permissionState: PermissionState) : Item(Type.RequestContacts)

        object WarningsTitleItem : Item(Type.WarningsTitle)
    }

    /**
     * Rows backed by a BusinessItem that can be selected, clicked and given menus; their identity
     * for selection is businessItem.key.
     */
    sealed class ContentItem(type: Type) : Item(type) {
        abstract val businessItem: BusinessItem

        val itemUuid: String
            get() = businessItem.key

        /**
         * groupTitle becomes the row's separator tag and can be null.
         */
        data class User(
            override val businessItem: BusinessItem.User,
            val groupTitle: String?
        ) : ContentItem(Type.User)

        data class Group(
            override val businessItem: BusinessItem.Group,
            val groupTitle: String?
        ) : ContentItem(Type.Group) {
            val title = businessItem.name
            val memberCount = businessItem.membersCount
        }

        data class Department(
            override val businessItem: BusinessItem.Department,
            val groupTitle: String?
        ) : ContentItem(Type.Department) {
            val title = businessItem.name
            val memberCount = businessItem.membersCount
        }

        companion object {
            /**
             * Maps each BusinessItem subtype to its row, with an optional section title.
             */
            fun create(businessItem: BusinessItem, groupTitle: String? = null): ContentItem {
                return when (businessItem) {
                    is BusinessItem.User -> User(businessItem, groupTitle)
                    is BusinessItem.Group -> Group(businessItem, groupTitle)
                    is BusinessItem.Department -> Department(businessItem, groupTitle)
                }
            }
        }
    }

    enum class Type {
        User, RequestContacts, Invite, Empty, Group, Department, WarningsTitle
    }

    /**
     * Common binding for group and department rows: avatar, title, optional member count,
     * selection and menu icons, and a badge observed per organization.
     */
    private abstract inner class BusinessViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val avatar = view.findViewById<AvatarImageView>(R.id.department_item_avatar)!!
        private val titleView = view.findViewById<TextView>(R.id.department_item_title)!!
        private val label = view.findViewById<TextView>(R.id.department_item_label)!!
        private val badgeView = view.findViewById<MarkedBadgeImageView>(R.id.department_item_badge)!!
        private val iconSelection = view.findViewById<ImageView>(R.id.department_item_select)!!
        private val iconMenu = view.findViewById<ImageView>(R.id.department_item_menu)!!
        private var item: ContentItem? = null

        /**
         * Per-holder scope; only its children are cancelled, so the scope itself stays usable
         * across rebinds.
         */
        private val scope = coroutineScopes.createScope(true).withSupervisor()

        init {
            // Reads item when the click happens, so taps reach whatever item was bound last.
            itemView.setOnClickListener { onItemClick(item, iconSelection) }
        }

        /**
         * Subclasses must call setItem first; with item still null, only the tag, avatar and title
         * are set.
         */
        protected fun bind(groupTitle: String?, name: String, avatar: Bitmap, memberCount: Int, organizationId: Long, organizationName: String?) {
            // Drops the previous badge observation before starting one for the new row.
            cancelCoroutines()
            // The separator tag carries the section title, which may be null.
            itemView.setTag(R.id.group_separator_tag, groupTitle)
            this.avatar.setImageBitmap(avatar)
            titleView.text = name

            item?.let {
                updateItemEnabled(it, itemView)
                updateSelectionIcons(it, iconSelection, iconMenu)
                // Group menus appear only when chat context exists and businessMenu is configured.
                chatConfig?.let { chatInfo ->
                    businessMenu?.show(
                        it.itemUuid,
                        isSelected(it.itemUuid),
                        chatInfo,
                        iconMenu,
                        organizationId = it.businessItem.organizationId
                    )
                }
                // The label is written only when the experiment is on; otherwise it is left
                // untouched.
                if (ExperimentFlags.isMembersCountEnabled(experimentConfig)) {
                    label.text = itemView.resources.getQuantityString(R.plurals.chat_members_plural, memberCount, memberCount)
                    label.isVisible = true
                }
                // Badge updates arrive in scope until the next bind or recycle cancels them.
                getBusinessUnitBadgeUseCase
                    .observe(CurrentOrganizationFlowUseCase.Params(organizationId, organizationName))
                    .onEach { badge -> badgeView.setBadge(badge) }
                    .launchIn(scope)
            }
        }

        fun cancelCoroutines() {
            scope.coroutineContext.cancelChildren()
        }

        protected fun setItem(newItem: ContentItem) {
            item = newItem
        }
    }

    private inner class DepartmentViewHolder(view: View) : BusinessViewHolder(view) {
        fun bindDepartment(item: ContentItem.Department) {
            setItem(item)
            // Avatar built from the title at 36dp converted to pixels.
            val avatar = groupAvatarProvider.getAvatar(DensityUtils.dpToPx(36), item.title)
            bind(item.groupTitle, item.title, avatar, item.memberCount, item.businessItem.organizationId, item.businessItem.organizationName)
        }
    }

    private inner class GroupViewHolder(view: View) : BusinessViewHolder(view) {
        fun bindGroup(item: ContentItem.Group) {
            setItem(item)
            val avatar = groupAvatarProvider.getAvatar(DensityUtils.dpToPx(36), item.title)
            bind(item.groupTitle, item.title, avatar, item.memberCount, item.businessItem.organizationId, item.businessItem.organizationName)
        }
    }

    /**
     * Treats any two keys as the same data, so the static row never counts as changed.
     */
    private inner class EmptyViewHolder(itemView: View) : ViewHolderBrick(itemView) {

        override fun isSameData(prevKey: Any, newKey: Any): Boolean {
            return true
        }
    }

    /**
     * User row driven by the brick lifecycle: bindUser sets the item and key, onCreate loads the
     * avatar, name and menu, onResume starts the status, rights and badge flows, and onPause
     * clears those job fields.
     */
    private inner class UserViewHolder constructor(view: View) : ViewHolderBrick(view), DisplayNameListener {

        private var subscription: Subscription2? = null
        private val avatar: AvatarImageView = itemView.findViewById(R.id.user_item_avatar)!!
        private val selectionIcon: ImageView = itemView.findViewById(R.id.ic_user_selection)!!
        private val menuIcon: ImageView = itemView.findViewById(R.id.ic_user_menu)!!
        private val titleView: TextView = itemView.findViewById(R.id.user_item_display_name)!!
        private val subtitleView: TextView = itemView.findViewById(R.id.user_item_subtitle)!!
        private val badgeView: MarkedBadgeImageView = itemView.findViewById(R.id.user_item_badge)!!
        private val secondBadgeView: MarkedBadgeImageView = itemView.findViewById(R.id.user_item_badge2)!!
        /**
         * Must be set before bind() and before any click, since the lifecycle callbacks and click
         * handler read it.
         */
        lateinit var currentItem: ContentItem
        private val currentUuid: String get() = currentItem.itemUuid

        /**
         * Job references are held through AtomicReferenceDelegate; onPause resets every one except
         * calcWorkflowJob.
         */
        private var statusJob: Job? by AtomicReferenceDelegate()
        private var employeeInfoJob: Job? by AtomicReferenceDelegate()
        private var deletedStatusJob: Job? by AtomicReferenceDelegate()
        private var menuJob: Job? by AtomicReferenceDelegate()
        private var disableJob: Job? by AtomicReferenceDelegate()
        private var badgesJob: Job? by AtomicReferenceDelegate()
        private var emailJob: Job? by AtomicReferenceDelegate()
        private var calcWorkflowJob: Job? by AtomicReferenceDelegate()

        /**
         * Created on first use, so rows whose subtitle is never touched build no controller.
         */
        private val presenter by lazy {
            SubtitleController(itemView.resources, subtitleView, getDisplayStatusTextUseCase)
        }

        init {
            itemView.setOnClickListener { onItemClick(currentItem, selectionIcon) }
        }

        /**
         * Builds the disable flow per DisablingType: AllChats uses the deleted flag as is, None
         * never disables, and OnlyPersonal also disables users the current user cannot interact
         * with.
         */
        private fun bindFlows() {
            var isDisabled: Flow<Boolean> = isUserDeletedUseCase.observe(currentUuid)
            when (userListConfiguration.disableDeletedUsers) {
                UserListConfiguration.DisablingType.AllChats -> {
                }
                UserListConfiguration.DisablingType.None -> {
                    isDisabled = flowOf(false)
                }
                UserListConfiguration.DisablingType.OnlyPersonal -> {
                    isDisabled = combine(
                        isDisabled,
                        checkCanInteractWithUseCase.observe(currentUuid)
                    ) { isDeleted, canInteract ->
                        isDeleted || !canInteract
                    }
                }
            }

            // Without chat context, memberRights emits a single null, so isRestricted is false and
            // no menu update runs.
            val chatInfo = chatConfig
            val memberRights = chatInfo?.let {
                getChatMemberRightsUseCase.observe(
                    ChatMemberRightsUseCase.Params(ChatRequests.fromChatId(it.chatId), it.chatInternalId, currentUuid)
                )
            } ?: flowOf(null)
            // Example: rights known, not admin, mode Selectable gives restricted true; deleted
            // false OR restricted true then marks the row excluded through updateSelection.
            val isRestricted = memberRights.map { rights ->
                rights != null && !rights.isAdmin && mode.isSelectable
            }

            // Null rights are skipped, so the user menu is shown only once rights are known.
            menuJob = memberRights
                .filterNotNull()
                .onEach { rights -> updateMenu(rights) }
                .launchIn(listeners)

            // distinctUntilChanged keeps repeated equal values from reaching updateSelection.
            disableJob = combine(isDisabled, isRestricted) { disabled, restricted -> disabled || restricted }
                .distinctUntilChanged()
                .onEach { disabled -> updateSelection(currentUuid, disabled) }
                .launchIn(listeners)
        }

        /**
         * A custom status with an icon type draws that icon next to the name; otherwise an emoji
         * drawable 2dp smaller than the text is set, or null when there is no emoji.
         */
        private fun setStatus(status: DisplayUserStatus) {
            avatar.setUserStatus(status)

            val customStatus = status.userStatus as? UserStatusViewData.Custom
            val iconType = customStatus?.iconType
            if (iconType != null) {
                titleView.setStatusIcon(iconType.iconRes, iconType.color, 3, 1.2f)
            } else {
                titleView.setStatusDrawable(
                    customStatus?.emoji?.let { EmojiDrawable(it, titleView.textSize - DensityUtils.dpToPxF(2)) }
                )
            }

            // Mode is set before the status so the subtitle is built in the current mode.
            presenter.setInfoMode(subtitleInfoMode)
            presenter.setChat(status)
        }

        /**
         * Passes the admin flag from the observed rights along with the row's organization id.
         */
        private fun updateMenu(rights: MemberRights) {
            val chatInfo = chatConfig ?: return
            userMenu?.show(
                currentUuid,
                isSelected(currentUuid),
                chatInfo,
                menuIcon,
                rights.isAdmin,
                currentItem.businessItem.organizationId
            )
        }

        /**
         * Example: "u1:Status:true"; a change of uuid, subtitle mode or enabled flag yields a
         * different key.
         */
        private fun createKey(): String = "${currentItem.itemUuid}:$subtitleInfoMode:$enabled"

        override fun isSameData(prevKey: Any, newKey: Any): Boolean {
            return prevKey == newKey
        }

        /**
         * Resets the avatar status, shows the menu in Menu mode, clears the subtitle only when
         * data differs from the tag stored last time, then reloads the display name and avatar.
         */
        override fun onCreate() {
            super.onCreate()
            avatar.setUserStatus(DisplayUserStatus.getEmpty())
            if (mode == UserListConfiguration.Mode.Menu) {
                val chatInfo = chatConfig
                if (chatInfo != null) {
                    userMenu?.show(
                        currentItem.itemUuid,
                        isSelected(currentItem.itemUuid),
                        chatInfo,
                        menuIcon,
                        organizationId = currentItem.businessItem.organizationId
                    )
                }
            }
            if (data != subtitleView.tag) {
                subtitleView.setTextOrGone(null)
            }
            subtitleView.tag = data
            // Closes the previous avatar subscription before opening a new one, so callbacks for
            // an earlier user stop.
            subscription?.close()
            subscription = displayUserObservable.loadAvatarFor(currentUuid, R.dimen.avatar_size_32, this)
            // The previous workflow fetch is cancelled before a new one starts, so a late result
            // for another user cannot overwrite the subtitle.
            if (userWorkflowEnabled) {
                calcWorkflowJob?.cancel()
                calcWorkflowJob = listeners.launch {
                    presenter.setWorkflow(calcCurrentUserWorkflowUseCase.fetchActiveWorkflow(currentUuid))
                }
            }
        }

        /**
         * Starts every observing flow for currentUuid; the assertion expects onPause to have
         * cleared statusJob before resuming again.
         */
        override fun onResume() {
            super.onResume()
            bindFlows()
            DebugAssert.assertNull("Job is still set", statusJob)
            // The toggle picks the status source: the newer use case emits view data directly, the
            // older one emits a status converted with toViewData.
            val job = if (statusesToggle.get().isEnabled()) {
                getDisplayUserStatusUseCase.observe(ObserveUserStatusUseCase2.Params(currentUuid))
                    .onEach(::setStatus)
                    .launchIn(listeners)
            } else {
                getUserOnlineStatusUseCase.observe(currentUuid)
                    .onEach { status -> setStatus(status.toViewData()) }
                    .launchIn(listeners)
            }
            statusJob = job

            deletedStatusJob = deletedStatusUseCase.observe(DeletedStatusUseCase.Params(currentUuid))
                .onEach { status -> presenter.setDeletedShownStatus(status) }
                .launchIn(listeners)

            // Mode is reapplied before each update so a mode change after binding is reflected.
            employeeInfoJob = getEmployeeInfoUseCase.observe(GetEmployeeInfoUseCase.EmployeeInfoParams(currentUuid))
                .onEach { info ->
                    presenter.setInfoMode(subtitleInfoMode)
                    presenter.setStatusProvider(info)
                }
                .launchIn(listeners)

            emailJob = userEmailUseCase.observe(currentUuid)
                .onEach { email ->
                    presenter.setInfoMode(subtitleInfoMode)
                    presenter.setEmailText(email)
                }
                .launchIn(listeners)

            // The first two badges fill the two badge views; missing ones are cleared with null.
            badgesJob = getUserBadgesUseCase.observe(ParticipantsUseCase.Params(currentUuid))
                .onEach { badges ->
                    badgeView.setBadge(badges.firstOrNull())
                    secondBadgeView.setBadge(badges.getOrNull(1))
                }
                .launchIn(listeners)
        }

        /**
         * Subtitle visibility and currentItem are set before bind(), because the lifecycle
         * callbacks it may trigger read them; the tag and icons are applied after.
         */
        fun bindUser(item: ContentItem.User) {
            presenter.setSubtitleVisible(enabled)
            currentItem = item
            bind(createKey())
            itemView.setTag(R.id.group_separator_tag, item.groupTitle)
            updateItemEnabled(item, itemView)
            updateSelectionIcons(item, selectionIcon, menuIcon)
        }

        override fun onPause() {
            super.onPause()
            employeeInfoJob = null
            deletedStatusJob = null
            statusJob = null
            badgesJob = null
            emailJob = null
            menuJob = null
            disableJob = null
        }

        /**
         * Closes the avatar subscription and resets the avatar so a reused view shows no previous
         * user.
         */
        override fun onDestroy() {
            super.onDestroy()
            subscription?.close()
            subscription = null
            avatar.reset()
        }

        /**
         * Callback from loadAvatarFor, delivering the user's display name and avatar.
         */
        override fun onDataLoaded(userData: DisplayUserData) {
            titleView.text = userData.displayName
            avatar.setImageDrawable(userData.avatarDrawable)
        }
    }

    /**
     * Static invite row; all content is set once at creation and clicks go to the supplied
     * callback.
     */
    private inner class InviteViewHolder(
        itemView: View,
        private val clickListener: () -> Unit
    ) : ViewHolderBrick(itemView) {
        private val titleView = itemView.findViewById<TextView>(R.id.global_search_item_title)!!
        private val avatar = itemView.findViewById<ImageView>(R.id.global_search_item_avatar)!!
        private val string: String =
            itemView.context.getString(R.string.messenger_global_search_invite_group_title)

        init {
            // Tagged with the invite section title so it gets its own separator.
            itemView.setTag(R.id.group_separator_tag, string)
            titleView.text =
                itemView.context.getString(R.string.messenger_global_search_invite_btn)
            avatar.setImageResource(R.drawable.msg_ic_share)
            avatar.scaleType = ImageView.ScaleType.CENTER
            itemView.setOnClickListener { clickListener() }
        }

        /**
         * Always the same data, so rebinds change nothing.
         */
        override fun isSameData(prevKey: Any, newKey: Any): Boolean {
            return true
        }
    }

    /**
     * Static warnings row: its text embeds a link and tapping anywhere opens it through the
     * delegate.
     */
    private inner class WarningsViewHolder(itemView: View) : ViewHolderBrick(itemView) {

        private val titleView = itemView.findViewById<TextView>(R.id.warnings_label)!!

        init {
            // The link address is fed into the warning text, so text and click target use the same
            // value.
            val urlToOpen: String = itemView.resources.getString(R.string.federation_user_warning_url)
            val spannableString = textFormatter.formatStrict(
                itemView.resources.getString(R.string.federation_user_warning_text, urlToOpen)
            )
            // The link color is set only when the formatted text contains EmptyMarker spans.
            val spans = spannableString.getSpans(0, spannableString.length, EmptyMarker::class.java)
            if (spans.isNotEmpty()) {
                titleView.setLinkTextColor(ThemeColors.resolveColor(itemView.context, R.attr.messagingOutgoingLinkColor))
            }
            titleView.setText(spannableString, TextView.BufferType.SPANNABLE)
            itemView.setOnClickListener {
                userListDelegate.onContextAction(itemView.context, urlToOpen)
            }
        }

        /**
         * Content never depends on the bound data, so any two keys count as the same.
         */
        override fun isSameData(prevKey: Any, newKey: Any): Boolean {
            return true
        }
    }
}
