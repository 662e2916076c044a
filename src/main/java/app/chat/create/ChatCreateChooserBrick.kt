/*
 * Builds the screen for picking members of a new chat: a selectable user list and a carousel of
 * the chosen users, kept in step through their listener callbacks, plus an optional toolbar.
 * Selecting a list row adds it to the carousel and deselecting removes it. Clicking a carousel
 * item asks the list to unselect it. The create button, or the toolbar's create menu item, hands
 * the carousel's current items to ChatMembersListener. While the brick is attached, a keyboard
 * tracker swaps the bottom create button and gradient for the toolbar's create item whenever the
 * keyboard is visible.
 */
package app.chat.create

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import app.common.InviteSharer
import app.keyboard.KeyboardVisibilityTracker
import app.navigation3.Router
import app.platform2.createBottomTopGradient
import analytics.NavigationSource
import app.theme.ThemeColors
import app.ui.carousel.CarouselListener
import app.ui.carousel.UserCarouselComponent
import app.ui.carousel.UserCarouselConfiguration
import app.ui.carousel.UserCarouselView
import app.ui.util.DensityUtils
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlot
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.R
import com.yandex.messaging.internal.entities.BusinessItem
import com.yandex.messaging.ui.usercarousel.UserCarouselHost
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListBrick
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListListener
import com.yandex.messaging.ui.userlist.UserListViewComponent
import dagger.Lazy
import javax.inject.Inject

/**
 * All view lookups, child bricks and click wiring are set up in init, so constructing the brick
 * inflates its layout right away.
 */
class ChatCreateChooserBrick @Inject constructor(
    activity: Activity,
    userCarouselBuilder: UserCarouselComponent.Builder,
    userListBuilder: UserListViewComponent.Builder,
    permissionManager: PermissionRequester,
    source: NavigationSource,
    inviteHelper: InviteSharer,
    chatCreateChooserDelegate: ChatMembersListener,
    chatCreateChooserToolbarBrick: Lazy<CreateChatToolbarController>,
    configuration: ChatCreateChooserConfiguration,
    router: Router
) : Brick() {

    private val chatCreateChooserDelegate: ChatMembersListener

    /**
     * Resolved only when configuration.withToolbar is true, so the toolbar controller is never
     * created for toolbar-less screens.
     */
    private val toolbarBrickLazy: Lazy<CreateChatToolbarController>

    private val router: Router

    private val rootView: ViewGroup

    private val toolbarSlot: BrickSlotView

    private val userListView: View

    private val createGroupButton: View

    private val bottomGradientView: View

    private val keyboardObserver: KeyboardVisibilityTracker

    /**
     * The list's normal bottom margin, read once from a dimension resource; it is zeroed while the
     * keyboard is shown and reapplied by restoreBottomMargin.
     */
    private val bottomMarginPx: Int

    private val userCarousel: UserCarouselView

    private val userList: UserListBrick

    /**
     * Kept in a field so that onBrickDetach can remove the same instance that onBrickAttach added.
     */
    private val visibilityListener: KeyboardVisibilityTracker.Listener

    init {
        this.chatCreateChooserDelegate = chatCreateChooserDelegate
        this.toolbarBrickLazy = chatCreateChooserToolbarBrick
        this.router = router
        rootView = inflate(activity, R.layout.msg_b_chat_create_chooser) as ViewGroup
        toolbarSlot = rootView.findViewById(R.id.chat_create_chooser_toolbar_slot)
        userListView = rootView.findViewById(R.id.user_list_slot)
        createGroupButton = rootView.findViewById(R.id.create_group_chat_button)
        bottomGradientView = rootView.findViewById<View>(R.id.user_list_bottom_gradient).apply {
            // The gradient is built from the theme's messaging background color, resolved against
            // the activity's theme.
            setForeground(createBottomTopGradient(ThemeColors.resolveColor(activity, R.attr.messagingCommonBackgroundColor)))
        }
        keyboardObserver = KeyboardVisibilityTracker(rootView)
        bottomMarginPx = userListView.getResources().getDimensionPixelSize(R.dimen.chat_create_chooser_bottom_margin)
        userCarousel = userCarouselBuilder
            .listener(object : CarouselListener {
                override fun onItemClicked(item: BusinessItem) {
                    // Only the list is told here; the carousel itself removes items in the list's
                    // onItemSelectionChanged callback below.
                    userList.unselectItem(item)
                }

                // Deselection reported by the carousel is ignored; list selection is the single
                // source that drives carousel contents.
                override fun onItemDeselected(item: BusinessItem) {}
            })
            .rootView(rootView)
            .configuration(UserCarouselConfiguration.Builder().build())
            .host(UserCarouselHost.ContactsChooser)
            .build()
            .brick()
        userList = userListBuilder
            .listener(object : UserListListener {
                override fun onItemClick(item: BusinessItem) {
                    // The list is configured with Mode.Selectable, so plain item clicks are not
                    // expected; throwing makes such a call fail loudly.
                    throw IllegalStateException("user list should be selectable and can't call this")
                }

                // Mirrors the list selection into the carousel: selected=true adds the item, false
                // removes it. The carousel's items are what createChatWithSelectedMembers sends.
                override fun onItemSelectionChanged(item: BusinessItem, selected: Boolean) {
                    if (selected) {
                        userCarousel.addItem(item)
                        return
                    }
                    userCarousel.removeItem(item)
                }

                override fun onContextAction(context: Context, url: String) {
                    this@ChatCreateChooserBrick.router.openUrl(url)
                }

                override fun onInviteClick() {
                    inviteHelper.share(source)
                }
            })
            .configuration(
                UserListConfiguration(
                    mode = UserListConfiguration.Mode.Selectable,
                    topPadding = DensityUtils.dpToPx(22),
                    showInviteButton = true,
                    subtitleInfoMode = SubtitleInfoMode.OrganizationInfo,
                    showSubtitle = true,
                    disablingType = UserListConfiguration.DisablingType.AllChats,
                    header = UserListConfiguration.Header.Default
                )
            )
            .permissionManager(permissionManager)
            .build()
            .brick()
        // The lambda captures the configuration because it is not stored in a field.
        visibilityListener = KeyboardVisibilityTracker.Listener { visible -> onSubviewsVisibilityChanged(configuration, visible) }
        userList.attachTo(rootView.findViewById<View>(R.id.user_list_slot) as BrickSlot)
        userCarousel.attachTo(rootView.findViewById<View>(R.id.user_carousel_slot) as BrickSlot)
        // With a toolbar, its create menu item triggers the same action as the button; returning
        // true marks the click as consumed.
        if (configuration.withToolbar) {
            chatCreateChooserToolbarBrick.get().attachTo(toolbarSlot)
            chatCreateChooserToolbarBrick.get().getCreateMenuItem().setOnMenuItemClickListener {
                createChatWithSelectedMembers()
                true
            }
        } else {
            // Without a toolbar the empty slot is removed from layout, leaving only the bottom
            // button as the create action.
            toolbarSlot.setVisibility(View.GONE)
        }
        createGroupButton.setOnClickListener { createChatWithSelectedMembers() }
    }

    override fun getView(): View {
        return this.rootView
    }

    /**
     * Unregistering on detach means keyboard changes are ignored while the brick is not on screen.
     */
    override fun onBrickDetach() {
        super.onBrickDetach()
        this.keyboardObserver.removeListener(this.visibilityListener)
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        this.keyboardObserver.addListener(this.visibilityListener)
    }

    // Hides the create button and bottom gradient while the keyboard is shown.
    private fun onSubviewsVisibilityChanged(configuration: ChatCreateChooserConfiguration, visible: Boolean) {
        // When the keyboard appears, the toolbar's create item takes over from the hidden bottom
        // button, and the list's bottom margin drops to 0 because the button is gone.
        if (visible) {
            if (configuration.withToolbar) {
                (this.toolbarBrickLazy.get() as CreateChatToolbarController).getCreateMenuItem().setVisible(true)
            }
            this.createGroupButton.setVisibility(View.GONE)
            this.bottomGradientView.setVisibility(View.GONE)
            val layoutParams = this.userListView.getLayoutParams() as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = 0
            return
        }
        if (configuration.withToolbar) {
            (this.toolbarBrickLazy.get() as CreateChatToolbarController).getCreateMenuItem().setVisible(false)
        }
        // Restoring is posted to the current thread's looper, so it runs after this callback
        // returns, whereas hiding happens at once.
        Handler().post {
            restoreBottomMargin()
        }
    }

    /**
     * Sends the carousel items in carousel order; with nothing selected the listener receives an
     * empty array.
     */
    fun createChatWithSelectedMembers() {
        this.chatCreateChooserDelegate.onMembersSelected(this.userCarousel.getItems().toTypedArray())
    }

    private fun restoreBottomMargin() {
        // 0 is View.VISIBLE; this reverses what the keyboard-visible branch hid and puts back
        // bottomMarginPx.
        this.createGroupButton.setVisibility(0)
        this.bottomGradientView.setVisibility(0)
        (this.userListView.getLayoutParams() as ViewGroup.MarginLayoutParams).bottomMargin = this.bottomMarginPx
    }
}
