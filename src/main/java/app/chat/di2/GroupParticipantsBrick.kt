/*
 * Shows a group chat's participants and pops a toast when an admin is added or removed. onStart
 * logs the view as shown, sets the title and adapter, and launches two flows in the brick scope:
 * organization status picks the adapter's subtitle mode, and chat info combined with the admin
 * list refreshes the adapter's items. It also opens an admin-role chat subscription with this
 * brick as the listener. Each add or remove callback looks up that user once and toasts their
 * display name. onStop drops the subscription handle and tells the adapter to stop loading.
 */
package app.chat.di2

import android.app.Activity
import android.widget.Toast
import app.bricks.BaseBrick
import app.chat.admins.ChatAdminsSource
import app.organizations.OrganizationStatusUseCase
import app.participants.ParticipantsListController
import app.ui.util.CloseableDelegate
import java.io.Closeable as Disposable
import com.yandex.messaging.AppResources
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.analytics.ViewShownLogger
import com.yandex.messaging.core.db.users.UserInfo as UserInfo2
import com.yandex.messaging.domain.chat.ChatRole
import com.yandex.messaging.internal.ChatSubscriptionFactory2
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.UserInfoFlowUseCase
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class GroupParticipantsBrick @Inject constructor(
    activity: Activity,
    ui: GroupParticipantsUi,
    chatRequest: ChatRequest,
    viewShownLogger: ViewShownLogger,
    getChatInfoUseCase: GetChatInfoUseCase,
    getChatAdminsUseCase: ChatAdminsSource,
    chatParticipantsObservable: ChatSubscriptionFactory2,
    getUserInfoUseCase: UserInfoFlowUseCase,
    getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>,
    arguments: ChatArguments,
    @param:Named("group_participants_adapter")
    private val adapter: ParticipantsListController
) : BaseBrick(), ChatSubscriptionFactory2.ChatEventListener {

    private val activity: Activity
    override val ui: GroupParticipantsUi
    private val chatRequest: ChatRequest
    private val viewShownLogger: ViewShownLogger
    private val getChatInfoUseCase: GetChatInfoUseCase
    private val getChatAdminsUseCase: ChatAdminsSource
    private val chatParticipantsObservable: ChatSubscriptionFactory2
    private val getUserInfoUseCase: UserInfoFlowUseCase
    private val getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>
    private val arguments: ChatArguments
    /**
     * Only bindParticipantsDisposable writes this, so each value goes through CloseableDelegate: a
     * new handle in onStart and null in onStop.
     */
    private var chatParticipantsDisposable: Disposable? by CloseableDelegate()

    init {
        this.activity = activity
        this.ui = ui
        this.chatRequest = chatRequest
        this.viewShownLogger = viewShownLogger
        this.getChatInfoUseCase = getChatInfoUseCase
        this.getChatAdminsUseCase = getChatAdminsUseCase
        this.chatParticipantsObservable = chatParticipantsObservable
        this.getUserInfoUseCase = getUserInfoUseCase
        this.getUserInfoStatusUseCase = getUserInfoStatusUseCase
        this.arguments = arguments
    }

    private fun bindParticipantsDisposable(disposable: Disposable?) {
        chatParticipantsDisposable = disposable
    }

    private fun logViewShown() {
        viewShownLogger.logShown(getViewHolder().root, "group_participants", arguments.source.sourceName)
    }

    /**
     * Only the first emission of the user info flow is used, and a null emission skips the
     * callback. The lookup runs in the brick scope, so the callback fires later, after this method
     * has returned.
     */
    private fun loadParticipantInfo(participantId: String, onLoaded: (UserInfo2) -> Unit) {
        getBrickScope().launch {
            getUserInfoUseCase.getUserInfoFlow(participantId, true).first()?.let(onLoaded)
        }
    }

    /**
     * Called through the admin-role subscription opened in onStart; the id is first resolved to a
     * user, then shown in the added-admin toast.
     */
    override fun onMessageAdded(participantId: String) {
        loadParticipantInfo(participantId) { showAdminAddedToast(it) }
    }

    /**
     * Same lookup as onMessageAdded, ending in the removed-admin toast instead.
     */
    override fun onMessageRemoved(participantId: String) {
        loadParticipantInfo(participantId) { showAdminRemovedToast(it) }
    }

    public override fun onStart() {
        super.onStart()
        logViewShown()
        getViewHolder().toolbar.titleView.setText(arguments.title)
        // The adapter must be attached before startLoading and the flows below begin pushing data
        // into it.
        getViewHolder().recyclerView.setAdapter(adapter)
        adapter.startLoading()
        // The Lazy wrapper defers building the status use case until the first onStart calls
        // get().
        getUserInfoStatusUseCase.get().observe(Unit)
            .onEach { status -> adapter.setSubtitleMode(status) }
            .launchIn(getBrickScope())
        // combine emits only after both flows have produced a value, then recomputes the items
        // whenever either one changes. For example, new admins with unchanged chat info still
        // trigger an update.
        combine(
            getChatInfoUseCase.observe(chatRequest),
            getChatAdminsUseCase.adminsFlow(chatRequest)
        ) { chatInfo, admins ->
            adapter.updateItems(chatInfo, admins)
        }.launchIn(getBrickScope())
        // The subscription is filtered to ChatRole.Admin, and it reports back to this brick
        // through onMessageAdded and onMessageRemoved.
        bindParticipantsDisposable(
            chatParticipantsObservable.createSubscription(
                this,
                chatRequest,
                ChatRole.Admin
            )
        )
    }

    public override fun onStop() {
        super.onStop()
        // Clearing the handle happens before stopLoading, so admin events stop reaching this brick
        // first.
        bindParticipantsDisposable(null)
        adapter.stopLoading()
    }

    protected fun getViewHolder(): GroupParticipantsUi {
        return ui
    }

    private fun showAdminAddedToast(userInfo: UserInfo2) {
        // The user's display name fills the placeholder in the string resource; the toast is shown
        // briefly against the activity.
        val text: String = activity.getString(
            AppResources.string.admin_added_toast,
            userInfo.displayName
        )
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }

    private fun showAdminRemovedToast(userInfo: UserInfo2) {
        val text: String = activity.getString(
            AppResources.string.admin_removed_toast,
            userInfo.displayName
        )
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show()
    }
}
