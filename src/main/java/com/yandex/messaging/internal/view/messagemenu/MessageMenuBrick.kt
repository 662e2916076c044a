/*
 * Builds a message context menu as a Brick from one inflated layout: a title and info text area,
 * an optional reactions row, a slot for a reactions chooser, and action rows grouped into five
 * sections with a divider per section. A MessageMenuPresenter.Factory gets this view in
 * onBrickAttach, and the view interface overrides pass an action or null to bind. bind shows or
 * hides one row, wires its click and then recomputes the dividers. Clicks close the menu through
 * callback unless bind is told not to. When the backend config enables reactions, chat rights
 * decide whether the chooser slot is filled or hidden.
 */
package com.yandex.messaging.internal.view.messagemenu

import android.app.Activity
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setHidden
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.backendconfig.BackendConfigBridge
import com.yandex.messaging.views.bottomsheet.BottomSheetContent as BottomSheetNavProvider
import com.yandex.messaging.views.bottomsheet.NavConfiguration
import menu.MenuItem
import app.reactions.ReactionsChooserBrick
import subscription.Subscription2
import app.chat.usecase.ChatInfoFlowUseCase
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Both helpers come from factories: the Provider yields a chooser on each get, and source builds
 * the presenter against this view and returns the subscription that ties its life to attach and
 * detach.
 */
class MessageMenuBrick @Inject constructor(
    private val activity: Activity,
    private val reactionsChooserBrick: Provider<ReactionsChooserBrick>,
    private val backendConfigBridge: BackendConfigBridge,
    private val chatRequest: ChatRequest,
    private val getChatRightsUseCase: ChatInfoFlowUseCase,
    private val source: MessageMenuPresenter.Factory
) : Brick(), MessageMenuPresenter.MessageMenuView, BottomSheetNavProvider {

    /**
     * The host's listener. close is called after clicks that dismiss the menu, and
     * onReactionSelected when the reactions row is tapped. Nothing in this class calls onShown.
     */
    interface Callback2 {
        fun onShown()
        fun close()
        fun onReactionSelected(messageReference: ServerMessageRef, count: Int)
    }

    /**
     * Inflated once with no parent. Every findViewById here searches this tree, so each id used
     * must exist in the layout or the !! throws.
     */
    private val view = View.inflate(activity, R.layout.msg_d_message_popup_dialog, null)
    /**
     * When null, clicks still run their actions, but nothing closes the menu.
     */
    var callback: Callback2? = null
    private var reactionsSubscription: Subscription2? = null

    private val reactionsTextView = view.findViewById<TextView>(R.id.message_reactions)!!
    private val reactionsSlot = view.findViewById<BrickSlotView>(R.id.messaging_reactions_slot)!!
    private val menuLayout = view.findViewById<LinearLayout>(R.id.chat_message_menu)!!

    /**
     * Each row's section. Only these rows decide which dividers show. The reactions row isn't
     * listed, so it affects dividers only through the first-section rule in
     * updateSectionVisibility.
     */
    private val menuItems = listOf(
        MenuItem(R.id.message_reply, MenuSection.First),
        MenuItem(R.id.message_forward, MenuSection.First),
        MenuItem(R.id.message_share, MenuSection.First),
        MenuItem(R.id.message_show_thread, MenuSection.First),
        MenuItem(R.id.message_reply_in_thread, MenuSection.First),
        MenuItem(R.id.message_copy_link, MenuSection.First),
        MenuItem(R.id.message_open_file, MenuSection.Second),
        MenuItem(R.id.message_download, MenuSection.Second),
        MenuItem(R.id.message_copy, MenuSection.Third),
        MenuItem(R.id.message_added_to_saved_messages, MenuSection.Third),
        MenuItem(R.id.message_mark_unread, MenuSection.Third),
        MenuItem(R.id.thread_mark_read, MenuSection.Third),
        MenuItem(R.id.message_revote, MenuSection.Third),
        MenuItem(R.id.message_pin, MenuSection.Third),
        MenuItem(R.id.message_change_starred_status, MenuSection.Third),
        MenuItem(R.id.message_edit, MenuSection.Fourth),
        MenuItem(R.id.message_select, MenuSection.Fourth),
        MenuItem(R.id.message_retry, MenuSection.Fourth),
        MenuItem(R.id.message_cancel, MenuSection.DangerZone),
        MenuItem(R.id.report, MenuSection.DangerZone),
        MenuItem(R.id.hide, MenuSection.DangerZone),
        MenuItem(R.id.block_user, MenuSection.DangerZone),
        MenuItem(R.id.message_delete, MenuSection.DangerZone)
    )

    private val dividerIds = mapOf(
        MenuSection.First to R.id.message_menu_divider_first_block,
        MenuSection.Second to R.id.message_menu_divider_second_block,
        MenuSection.Third to R.id.message_menu_divider_third_block,
        MenuSection.Fourth to R.id.message_menu_divider_fourth_block,
        MenuSection.DangerZone to R.id.message_menu_divider_danger_zone
    )
    /**
     * Top-to-bottom order of the sections, used to pick the first visible one.
     */
    private val sections = listOf(
        MenuSection.First,
        MenuSection.Second,
        MenuSection.Third,
        MenuSection.Fourth,
        MenuSection.DangerZone
    )

    /**
     * Resolved once at construction, so later visibility checks read the live row views without
     * new lookups.
     */
    private val sectionViews = menuItems.groupBy { it.section }.mapValues { (_, items) ->
        items.map { view.findViewById<View>(it.id)!! }
    }

    private val dividerViews = dividerIds.mapValues { (_, id) ->
        view.findViewById<View>(id)!!
    }

    private fun showReactionsChooser() {
        // A visible slot that already holds a chooser keeps it, so no new chooser is created.
        if (reactionsSlot.isVisible && reactionsSlot.childCount > 0) {
            return
        }
        // Each call that gets past the guard takes a fresh chooser from the Provider.
        val reactionsChooser = reactionsChooserBrick.get()
        // The chooser's callback only forwards close to this menu's callback. Shown and reaction
        // events from the chooser are dropped.
        reactionsChooser.setPopupMenu(object : Callback2 {
            override fun onShown() {
            }

            override fun close() {
                callback?.close()
            }

            override fun onReactionSelected(messageReference: ServerMessageRef, count: Int) {
            }
        })
        reactionsSlot.insert(reactionsChooser)
    }

    // A divider is shown only above sections that have visible items; the topmost
    // visible section gets none unless the reactions row is shown above it.
    private fun updateSectionVisibility() {
        val visibleSections = mutableSetOf<MenuSection>()
        sectionViews.forEach { (section, views) ->
            if (views.any { it.visibility == View.VISIBLE }) {
                visibleSections += section
            }
        }
        dividerViews.forEach { (section, dividerView) ->
            dividerView.isVisible = section in visibleSections
        }

        if (reactionsTextView.isVisible) {
            return
        }
        // Example: rows are visible only in Third and DangerZone and the reactions row is hidden.
        // Both dividers were turned on above, and this turns off Third's, so only the DangerZone
        // divider stays.
        val firstVisibleSection = sections.firstOrNull { it in visibleSections }
        firstVisibleSection?.let { dividerViews[it]?.isVisible = false }
    }

    private fun bind(
        id: Int,
        @DrawableRes iconStart: Int,
        action: (() -> Unit)?,
        @AttrRes iconTintAttr: Int = R.attr.messagingCommonIconsPrimaryColor,
        @DrawableRes iconEnd: Int? = null,
        @AttrRes iconEndTintAttr: Int = R.attr.messagingCommonIconsSecondaryColor,
        dismissMenu: Boolean = true
    ) {
        // The id must name a TextView, or the cast throws.
        val menuBtn = view.findViewById<View>(id)!! as TextView
        // Sets the left and right compound drawables, each tinted from a theme attribute. The
        // right one appears only when iconEnd is given.
        menuBtn.setCompoundDrawablesWithIntrinsicBounds(
            loadTintedDrawable(iconStart, iconTintAttr), null, iconEnd?.let {
                loadTintedDrawable(it, iconEndTintAttr)
            }, null
        )
        // A non-null action shows the row and replaces any earlier listener. If dismissMenu is
        // false, the menu stays open after the click.
        if (action != null) {
            menuBtn.isVisible = true
            menuBtn.setOnClickListener {
                action()
                if (dismissMenu) {
                    callback?.close()
                }
            }
        } else {
            // Clears the listener left from an earlier binding along with hiding the row.
            menuBtn.isVisible = false
            menuBtn.setOnClickListener(null)
        }
        // Runs after each row change, so the dividers follow the rows that are now visible.
        updateSectionVisibility()
    }

    private fun hideReactionsSlot() {
        // Returns early when the slot is already hidden, so setHidden runs only on a visible slot.
        if (!reactionsSlot.isVisible) {
            return
        }
        reactionsSlot.setHidden(true)
    }

    private fun loadTintedDrawable(
        @DrawableRes drawableRes: Int,
        @AttrRes colorAttr: Int
    ): Drawable? {
        // Returns null when the drawable can't be loaded. Otherwise it tints the drawable with the
        // value the theme resolves for colorAttr, following references because resolveRefs is
        // true.
        return ContextCompat.getDrawable(view.context, drawableRes)?.also {
            val typedValue = TypedValue()
            view.context.theme.resolveAttribute(colorAttr, typedValue, true)
            DrawableCompat.setTint(it, typedValue.data)
        }
    }

    /**
     * Set by showTitle. Once it is non-null, toEditable writes to the info view, since the message
     * view then holds the title.
     */
    private var title: String? = null

    override fun showTitle(title: String) {
        this.title = title
        (view.findViewById<View>(R.id.popup_dialog_message)!! as TextView).apply {
            isVisible = true
            text = title
        }
        menuLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            topMargin = 0
        }
        // Re-renders any saved info text into the info view. Example: toEditable("abc") first puts
        // abc in the message view. showTitle("T") then replaces it with T, and this call moves abc
        // into the info view.
        toEditable(null)
    }

    /**
     * The last non-empty text shown. It is reused whenever toEditable gets null or empty text.
     */
    private var infoText: Spannable? = null

    override fun toEditable(source: Spannable?): Editable {
        val textView = if (title == null) {
            view.findViewById<View>(R.id.popup_dialog_message)!! as TextView
        } else {
            view.findViewById<View>(R.id.popup_dialog_info)!! as TextView
        }
        val separator = view.findViewById<View>(R.id.popup_dialog_separator)!!
        // An empty text falls back to the last shown one
        var text = source
        if (TextUtils.isEmpty(text)) {
            infoText?.let { text = it }
        }
        // If the text is still empty because no text was saved, the text view and the separator
        // are hidden and infoText stays unchanged.
        if (TextUtils.isEmpty(text)) {
            textView.isVisible = false
            separator.isVisible = false
        } else {
            textView.setText(text, TextView.BufferType.EDITABLE)
            textView.isVisible = true
            separator.isVisible = true
            infoText = text
            menuLayout.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                topMargin = 0
            }
        }
        // setText with EDITABLE makes editableText non-null. On the hidden path the view may hold
        // non-editable text, so an empty builder is returned instead.
        return textView.editableText ?: SpannableStringBuilder("")
    }

    /**
     * Each override like this binds one fixed row id with its icon, and a null action hides that
     * row. This one binds the revote row.
     */
    override fun onDelete(action: (() -> Unit)?) {
        bind(
            id = R.id.message_revote,
            iconStart = R.drawable.msg_ic_revote,
            action = action
        )
    }

    override fun onCopy(action: (() -> Unit)?) {
        bind(
            id = R.id.message_pin,
            iconStart = R.drawable.msg_ic_pin,
            action = action
        )
    }

    /**
     * Binds the report row with the destructive icon tint.
     */
    override fun onEdit(action: (() -> Unit)?) {
        bind(
            id = R.id.report,
            iconStart = R.drawable.msg_ic_report,
            action = action,
            iconTintAttr = R.attr.messagingCommonDestructiveIconsColor
        )
    }

    override fun onForward(action: (() -> Unit)?) {
        bind(
            id = R.id.thread_mark_read,
            iconStart = R.drawable.msg_ic_mark_read,
            action = action
        )
    }

    override fun onHide(action: (() -> Unit)?) {
        bind(
            id = R.id.message_show_thread,
            iconStart = R.drawable.msg_ic_thread,
            action = action
        )
    }

    override fun onPin(action: (() -> Unit)?) {
        bind(
            id = R.id.message_copy_link,
            iconStart = R.drawable.msg_ic_copy_link,
            action = action
        )
    }

    override fun onReply(action: (() -> Unit)?) {
        bind(
            id = R.id.message_download,
            iconStart = R.drawable.msg_ic_download,
            action = action
        )
    }

    override fun onReport(action: (() -> Unit)?) {
        bind(
            id = R.id.message_retry,
            iconStart = R.drawable.msg_ic_retry_send,
            action = action
        )
    }

    override fun onReportSpam(action: (() -> Unit)?) {
        bind(
            id = R.id.message_edit,
            iconStart = R.drawable.msg_ic_edit,
            action = action
        )
    }

    /**
     * Binds the hide row with the destructive icon tint.
     */
    override fun onShare(action: (() -> Unit)?) {
        bind(
            id = R.id.hide,
            iconStart = R.drawable.msg_ic_hide,
            iconTintAttr = R.attr.messagingCommonDestructiveIconsColor,
            action = action
        )
    }

    override fun onDownload(action: (() -> Unit)?) {
        bind(
            id = R.id.message_reply_in_thread,
            iconStart = R.drawable.msg_ic_thread,
            action = action
        )
    }

    /**
     * Binds the block-user row with the destructive icon tint.
     */
    override fun onOpenFile(action: (() -> Unit)?) {
        bind(
            id = R.id.block_user,
            iconStart = R.drawable.msg_ic_block,
            iconTintAttr = R.attr.messagingCommonDestructiveIconsColor,
            action = action
        )
    }

    /**
     * Returns this same instance, so callers that hold only the view interface can insert it as a
     * Brick.
     */
    override fun asBrick(): Brick {
        return this
    }

    /**
     * Binds the message_cancel row with the delete icon and the destructive tint.
     */
    override fun onSelect(action: (() -> Unit)?) {
        bind(
            id = R.id.message_cancel,
            iconStart = R.drawable.msg_ic_delete,
            iconTintAttr = R.attr.messagingCommonDestructiveIconsColor,
            action = action
        )
    }

    override fun onRetry(action: (() -> Unit)?) {
        bind(
            id = R.id.message_share,
            iconStart = R.drawable.msg_ic_share,
            action = action
        )
    }

    override fun onCancel(action: (() -> Unit)?) {
        bind(
            id = R.id.message_select,
            iconStart = R.drawable.msg_ic_select,
            action = action
        )
    }

    override fun onBlock(action: (() -> Unit)?) {
        bind(
            id = R.id.message_copy,
            iconStart = R.drawable.msg_ic_copy,
            action = action
        )
    }

    /**
     * Returns the single view inflated at construction, the same instance on every call.
     */
    override fun getView(): View {
        return view
    }

    override fun onRevote(action: (() -> Unit)?) {
        bind(
            id = R.id.message_open_file,
            iconStart = R.drawable.msg_ic_file,
            action = action
        )
    }

    /**
     * Copies the inherited configuration and replaces its first constructor property with the
     * pixel size of reactions_chooser_height.
     */
    override fun getNavConfiguration(): NavConfiguration {
        return super.getNavConfiguration().copy(
            activity.resources.getDimensionPixelSize(
                R.dimen.reactions_chooser_height
            )
        )
    }

    override fun onCopyLink(action: (() -> Unit)?) {
        bind(
            id = R.id.message_forward,
            iconStart = R.drawable.msg_ic_arrow_to_forward,
            action = action
        )
    }

    override fun onStarredToggle(action: (() -> Unit)?) {
        bind(
            id = R.id.message_added_to_saved_messages,
            iconStart = R.drawable.msg_ic_add_to_saved,
            action = action
        )
    }

    override fun onThreadShow(action: (() -> Unit)?) {
        bind(
            id = R.id.message_reply,
            iconStart = R.drawable.msg_ic_reply,
            action = action
        )
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Hands this view to the factory. The returned subscription is kept so onBrickDetach can
        // close it.
        reactionsSubscription = source.create(this)
        // The flag is read once per attach. When it is off, no chat rights are observed and the
        // chooser slot is left untouched.
        val reactionsEnabled = backendConfigBridge.getConfig().reactionsEnabled
        if (reactionsEnabled) {
            // Each emission re-checks the rights, so a change fills or hides the slot. Collection
            // runs in brickScope.
            getChatRightsUseCase.observe(chatRequest)
                .onEach { chatRights ->
                    if (chatRights.canSendReactions) {
                        showReactionsChooser()
                    } else {
                        hideReactionsSlot()
                    }
                }
                .launchIn(brickScope)
        }
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Closing the subscription and then clearing the field makes a second detach do nothing.
        reactionsSubscription?.let {
            it.close()
            reactionsSubscription = null
        }
    }

    override fun bindRef(messageReference: ServerMessageRef?, count: Int) {
        // A zero count or a missing reference hides the reactions row. It then recomputes the
        // dividers, because this row's visibility decides whether the top section keeps its
        // divider.
        if (count == 0 || messageReference == null) {
            reactionsTextView.isVisible = false
            updateSectionVisibility()
            return
        }
        // dismissMenu is false, so a tap reports the reference and count to callback and the menu
        // stays open.
        bind(
            id = R.id.message_reactions, iconStart = R.drawable.msg_ic_reactions_heart,
            action = {
                callback?.onReactionSelected(messageReference, count)
            },
            iconEnd = R.drawable.msg_ic_arrow_end, dismissMenu = false
        )
        // Set after bind, so it replaces the row's text. For a count of 3, the plural form for 3
        // is picked and 3 is substituted into it.
        reactionsTextView.text = activity.resources.getQuantityString(
            R.plurals.menu_reactions,
            count, count
        )
    }

    override fun onThreadReply(action: (() -> Unit)?) {
        bind(
            id = R.id.message_mark_unread,
            iconStart = R.drawable.msg_ic_unread,
            action = action
        )
    }

    /**
     * Drives the starred-status row. When isStarred is true it shows a filled star with the unstar
     * text; when false, an outline star with the star text.
     */
    override fun onDeleteConfirm(action: (() -> Unit)?, isStarred: Boolean) {
        val deleteTextView = view.findViewById<TextView>(R.id.message_change_starred_status)!!
        // A null action hides the row here directly, without calling bind, and then recomputes the
        // dividers.
        if (action == null) {
            deleteTextView.isVisible = false
            deleteTextView.setOnClickListener(null)
            updateSectionVisibility()
        } else {
            if (isStarred) {
                deleteTextView.text =
                    view.context.getString(R.string.menu_message_make_unstarred)
                bind(
                    id = R.id.message_change_starred_status,
                    iconStart = R.drawable.msg_ic_star_filled,
                    action = action
                )
            } else {
                deleteTextView.text =
                    view.context.getString(R.string.menu_message_make_starred)
                bind(
                    id = R.id.message_change_starred_status,
                    iconStart = R.drawable.msg_ic_star_outline,
                    action = action
                )
            }
        }
    }

    /**
     * Binds the delete row with the destructive icon tint.
     */
    override fun onStarred(action: (() -> Unit)?) {
        bind(
            id = R.id.message_delete,
            iconStart = R.drawable.msg_ic_delete,
            action = action,
            iconTintAttr = R.attr.messagingCommonDestructiveIconsColor
        )
    }

}
