/*
 * Builds the chat-creation screen: a bar of create-group, create-channel and invite buttons above
 * an embedded user list, with an optional toolbar. The constructor inflates the layout, places the
 * user list and toolbar bricks into their slots, routes button clicks to the router and attaches
 * ButtonsBarBehavior to the bar. onStart refreshes the button icons, starts watching personal info
 * to show or hide the invite button, and after 200 ms listens to the root-view visibility tracker
 * to slide the bar away. Every place that moves the bar also sets the list slot's y to the bar's
 * bottom edge (bar y plus height), so the two stay in step.
 */
package messaging.chatcreate

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.config.ExperimentConfig
import app.config.parsing.SquareAvatarsExperiment
import app.imageloader.ExperimentFlags
import app.invitelink.ChatCreateController
import app.invitelink.VeldaTecArguments
import app.keyboard.KeyboardVisibilityTracker
import app.logging.Assertions
import app.navigation3.Router
import app.ui.util.FloatUtils
import app.chat.admins.observeUnit
import analytics.NavigationSource
import com.yandex.alicekit.core.permissions.PermissionRequester
import com.yandex.bricks.Brick
import com.yandex.bricks.BrickSlotView
import com.yandex.messaging.ChatUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.R
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.internal.GetPersonalInfoUseCase
import com.yandex.messaging.ui.chatcreate.ButtonsBarBehavior
import com.yandex.messaging.ui.userlist.SubtitleInfoMode
import com.yandex.messaging.ui.userlist.UserListBrick
import com.yandex.messaging.ui.userlist.UserListConfiguration
import com.yandex.messaging.ui.userlist.UserListListener
import com.yandex.messaging.ui.userlist.UserListViewComponent
import javax.inject.Inject
import kotlin.math.abs
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messaging.channelcreate.ChannelCreateArguments

class ChatCreateBrick @Inject constructor(
    activity: Activity,
    private val router: Router,
    userListBuilder: UserListViewComponent.Builder,
    userListDelegate: UserListListener,
    permissionManager: PermissionRequester,
    private val configuration: ChatCreateConfiguration,
    chatCreateToolbarBrick: ChatCreateToolbarBrick,
    private val getPersonalInfoUseCase: GetPersonalInfoUseCase,
    private val experimentConfig: ExperimentConfig,
    private val environment: MessengerEnvironment,
    inviteLinkReporter: ChatCreateController,
    private val viewShownLogger: ViewShownLogger,
    private val squareAvatarsFeatureToggle: dagger.Lazy<SquareAvatarsExperiment>
) : Brick() {
    /**
     * Inflated first because every view lookup in the following property initializers reads from
     * it, and Kotlin runs initializers in declaration order.
     */
    private val rootView: View = inflate(activity, R.layout.msg_b_chat_create)
    private val buttonsBar: LinearLayout = rootView.findViewById(R.id.collapsing_button_bar)
    private val createGroupButton: TextView = rootView.findViewById(R.id.create_group_chat_btn)
    private val createChannelButton: TextView = rootView.findViewById(R.id.create_channel_btn)
    private val btnInviteUser: TextView = rootView.findViewById(R.id.invite_user_btn)
    private val inviteUserDivider: View = rootView.findViewById(R.id.invite_user_divider)

    /**
     * One instance is shared by the bar's layout params and the animator, which turns its
     * scrolling off while an animation runs.
     */
    private val buttonsBarBehavior = ButtonsBarBehavior()

    /**
     * Its visibilityChanges flow is collected in onStart; a true emission hides the buttons bar.
     */
    private val stateHolder = KeyboardVisibilityTracker(rootView)

    private val userListBrick: UserListBrick

    /**
     * Moved by hand rather than by layout, so its top always tracks the buttons bar's bottom edge.
     */
    private val userListSlot: View

    companion object {
        private const val GONE = View.GONE
    }

    init {
        // The built component supplies the list brick, whose view is placed into the user list
        // slot below.
        val userListBrickFactory = userListBuilder.userListDelegate(userListDelegate)
            .permissionManager(permissionManager)
            .configuration(
                UserListConfiguration(
                    subtitleInfoMode = SubtitleInfoMode.OrganizationInfo,
                    showDefaultTitleHeader = true,
                    defaultTitleHeaderVisibility = UserListConfiguration.UserTitleType.EmptyTitleType,
                    disablingType = UserListConfiguration.DisablingType.OnlyPersonal
                )
            )
            .build()
        userListBrick = userListBrickFactory.userListBrick()

        val toolbarSlot = rootView.findViewById<BrickSlotView>(R.id.chat_create_toolbar_slot)
        // The toolbar brick is placed in its slot only when the configuration asks for it; the !!
        // throws if requireView returns null.
        if (configuration.withToolbar) {
            chatCreateToolbarBrick.requireView(toolbarSlot)!!
        } else {
            toolbarSlot.visibility = GONE
        }

        val userListSlot = rootView.findViewById<BrickSlotView>(R.id.user_list_slot)
        userListBrick.requireView(userListSlot)

        // Both create buttons pass the same navigation source and differ only in the type string
        // and the router method.
        createGroupButton.setOnClickListener {
            router.openGroupCreate(ChannelCreateArguments(NavigationSource.CreateChat, "group"))
        }
        createChannelButton.setOnClickListener {
            router.openChannelCreate(ChannelCreateArguments(NavigationSource.CreateChat, "channel"))
        }
        // The click is reported before navigating, so the report happens even if opening the link
        // fails.
        btnInviteUser.setOnClickListener {
            val arguments = VeldaTecArguments(NavigationSource.CreateChat)
            inviteLinkReporter.reportInviteClick()
            router.openInviteLink(arguments)
        }

        // The cast requires the bar to be a direct child of a CoordinatorLayout; otherwise it
        // throws ClassCastException.
        val layoutParams = buttonsBar.layoutParams as CoordinatorLayout.LayoutParams
        layoutParams.behavior = buttonsBarBehavior

        // The init block's local of the same name shadows this property, so the property is
        // assigned separately here, to the same slot view.
        this.userListSlot = rootView.findViewById(R.id.user_list_slot)
    }

    /**
     * Posting defers the offset update until after the current message, so a bar height change
     * from toggling the invite button can be laid out first.
     */
    private fun scheduleUserListOffsetUpdate() {
        buttonsBar.post {
            updateUserListOffset()
        }
    }

    /**
     * Places the list at the bar's bottom edge: with the bar at y -40 and height 120, the slot
     * goes to y 80.
     */
    private fun updateUserListOffset() {
        buttonsBar.requestLayout()
        userListSlot.y = buttonsBar.y + buttonsBar.height
    }

    /**
     * Slides the bar up to -height, taking time in proportion to how much of it still shows: with
     * height 200 and y -50, the duration is (200 - 50) * 200 / 200 = 150 ms.
     */
    private fun hideButtonsBarAnimated() {
        if (isButtonsBarHidden()) {
            return
        }
        // The bar is expected never to sit below its resting position of 0.
        Assertions.assertTrue(buttonsBar.y <= 0f)
        val hiddenBarY = -abs(buttonsBar.y)
        val maxOffset = buttonsBar.height
        val to = -buttonsBar.height.toFloat()

        // The bar is already pushed a full height or more off-screen, so there is nothing to
        // animate.
        if (abs(hiddenBarY) >= maxOffset) {
            return
        }

        // The less of the bar is still visible, the shorter the animation
        val duration = ((maxOffset - abs(hiddenBarY)) * 200f / maxOffset).toLong()
        // Very short remainders round down to zero: with height 1000 and y -996, (4 * 200 / 1000)
        // gives 0.8, which becomes 0, so no animation starts.
        if (duration < 1) {
            return
        }
        animateButtonsBarTo(buttonsBar.y, to, duration)
    }

    /**
     * A near-equality check is used because the animator leaves y as a float that may not exactly
     * equal -height.
     */
    private fun isButtonsBarHidden() = FloatUtils.nearlyEqual(buttonsBar.y, -buttonsBar.height.toFloat())

    /**
     * The lazy toggle is resolved on the first call and reused after that.
     */
    private fun isSquareAvatarsEnabled(): Boolean =
        squareAvatarsFeatureToggle.get().isEnabled()

    /**
     * Runs on every onStart, so a change in the toggle shows up the next time the screen starts.
     */
    private fun updateButtonIcons() {
        if (isSquareAvatarsEnabled()) {
            createGroupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.msg_ic_create_group_square, 0, 0, 0
            )
            createChannelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.msg_ic_create_channel_square, 0, 0, 0
            )
        } else {
            createGroupButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.msg_ic_create_group, 0, 0, 0
            )
            createChannelButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                R.drawable.msg_ic_create_channel, 0, 0, 0
            )
        }
    }

    /**
     * Does nothing unless the invite-user flag is on. The invite button is shown only when the
     * user has no admin organization and invites are not restricted. Each emission re-runs the
     * list offset update because the bar's height may change.
     */
    private fun observePersonalInfo() {
        if (!ExperimentFlags.isInviteUserEnabled(experimentConfig)) return
        val observePersonalInfoFlow = getPersonalInfoUseCase.observeUnit()
        observePersonalInfoFlow.onEach { userProfile ->
            val isAdmin = userProfile.hasAdminOrganization || ChatUtils.isInviteRestricted(environment)
            applyInviteUserVisibility(!isAdmin)
            scheduleUserListOffsetUpdate()
        }.launchIn(brickScope)
    }

    override fun getContentView(): View {
        return rootView
    }

    override fun onStart() {
        super.onStart()
        updateButtonIcons()
        observePersonalInfo()
        // Waits 200 ms before collecting; both the wait and the collection are cancelled with
        // brickScope.
        brickScope.launch {
            delay(200)
            stateHolder.visibilityChanges().collect(ButtonsBarVisibilityCollector())
        }
        // A null position or one below 2 means the list is at or near its top, so the bar is shown
        // fully at y 0.
        val position = userListBrick.firstVisibleItemPosition()
        if (position == null || position < 2) {
            // The bar's height can be trusted only after layout with no layout pending; otherwise
            // positioning waits for the next layout pass.
            if (buttonsBar.isLaidOut && (!buttonsBar.isLayoutRequested)) {
                buttonsBar.y = 0f
                userListSlot.y = buttonsBar.height.toFloat()
            } else {
                buttonsBar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(
                        v: View,
                        left: Int,
                        top: Int,
                        right: Int,
                        bottom: Int,
                        oldLeft: Int,
                        oldTop: Int,
                        oldRight: Int,
                        oldBottom: Int
                    ) {
                        // Removed first, so the listener repositions the views on one layout
                        // change only.
                        v.removeOnLayoutChangeListener(this)
                        buttonsBar.y = 0f
                        userListSlot.y = v.height.toFloat()
                    }
                })
            }
        }
        viewShownLogger.logShown(rootView, "chat_create")
    }

    /**
     * Runs a float animation of the bar's y with an accelerate-decelerate curve; each frame moves
     * the list with the bar.
     */
    private fun animateButtonsBarTo(from: Float, to: Float, duration: Long) {
        ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener { animation ->
                applyAnimatedY(animation)
            }
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    buttonsBarBehavior.setScrollEnabled(true)
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}

            })
            // Scrolling is disabled before start, so the behavior cannot move the bar while the
            // animation owns it.
            buttonsBarBehavior.setScrollEnabled(false)
            start()
        }
    }

    /**
     * Keeps the list slot fixed to the bar's bottom edge on every animation frame.
     */
    private fun applyAnimatedY(animation: ValueAnimator) {
        buttonsBar.y = animation.animatedValue as Float
        userListSlot.y = buttonsBar.y + buttonsBar.height
    }

    /**
     * The divider and the invite button are always shown or hidden together.
     */
    private fun applyInviteUserVisibility(isVisible: Boolean) {
        inviteUserDivider.visibility = if (isVisible) View.VISIBLE else GONE
        btnInviteUser.visibility = if (isVisible) View.VISIBLE else GONE
    }

    /**
     * Acts only on true emissions; a false emission leaves the bar where it is.
     */
    private inner class ButtonsBarVisibilityCollector : FlowCollector<Boolean> {
        override suspend fun emit(buttonsBarVisible: Boolean) {
            if (buttonsBarVisible) hideButtonsBarAnimated()
        }
    }
}
