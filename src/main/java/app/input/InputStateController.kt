/*
 * Derives the chat input mode from chat info, authorization state, the addressee's restriction
 * flag and the search and edit flags, and publishes it as a StateFlow. Chat info updates, auth
 * changes, restriction callbacks and search toggles all go through refreshState into updateState,
 * which recomputes the whole state from scratch. Nothing is observed unless the view config shows
 * input, and the auth and restriction subscriptions are closed when the fragment scope is
 * destroyed.
 */
package app.input

import chatrights.ChatRights as ChatRights2
import app.navigation3.FragmentScope
import app.util.Subscription2
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.input.InputState
import com.yandex.messaging.internal.ChatEventSource
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.auth.AuthorizationListener
import com.yandex.messaging.internal.auth.AuthorizationObservable
import com.yandex.messaging.internal.authorized.restrictions.RestrictionsObservable
import com.yandex.messaging.internal.view.timeline.ChatViewConfig
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import result.Result2

class InputStateController @Inject constructor(
    private val chatRequest: ChatRequest,
    private val getChatInfoUseCase: ChatEventSource,
    fragmentScope: FragmentScope,
    private val authorizationObservable: AuthorizationObservable,
    private val restrictionsObservable: RestrictionsObservable,
    private val editController: AvailabilityFragmentAdapter,
    chatViewConfig: ChatViewConfig
) {
    private val state = MutableStateFlow(InputState.EMPTY)
    val stateFlow: StateFlow<InputState>
        get() = state

    /**
     * Last chat info that loaded successfully; a failed load resets it to null, which yields
     * EMPTY.
     */
    private var chatInfo: ChatInfo? = null
    private var restrictionsSubscription: Subscription2? = null
    private var authSubscription: Subscription2? = null

    private var searchActive = false
    /**
     * Written only by the restriction subscription for the current addressee and read only by
     * applyUnblocking.
     */
    private var restricted = false


    init {
        if (chatViewConfig.showInput) {
            fragmentScope.launch {
                getChatInfoUseCase.observe(chatRequest).collect { result ->
                    when (result) {
                        is Result2.Success -> updateChatInfo(result.value)
                        is Result2.Failure -> clearChatInfo()
                    }
                }
            }
            // Closes both listener subscriptions when the fragment is destroyed.
            fragmentScope.doOnDestroy(::onDestroy)

            authSubscription = authorizationObservable.addListener(object : AuthorizationListener {
                override fun onAuthStateChanged(state: AuthorizationObservable.AuthState) {
                    refreshState()
                }
            })
            // Initial pass before chat info arrives: EDIT if an edit is already under way,
            // otherwise EMPTY.
            refreshState()
        } else {
            state.value = InputState.EMPTY
        }
    }

    // Resubscribes to restrictions only when the addressee changes.
    private fun updateRestrictionsSubscription(chatInfo: ChatInfo) {
        // A chat without an addressee leaves the existing subscription and the restricted flag as
        // they are.
        val chatPeerId = chatInfo.addresseeId ?: return
        // Compares against the stored chat info, so updateChatInfo must call this before
        // overwriting that field, or the addressee would always look unchanged.
        if (this.chatInfo == null || chatPeerId != this.chatInfo?.addresseeId) {
            restrictionsSubscription?.close()
            restrictionsSubscription =
                restrictionsObservable.subscribe(chatInfo.addresseeId) { _, restrictedFlag ->
                    this@InputStateController.restricted = restrictedFlag
                    refreshState()
                }
        }
    }

    private fun getRestrictions(chatInfo: ChatInfo): ChatRights2 {
        return ChatRights2.fromFlags(chatInfo.rights)
    }

    private fun getStateWithoutAuth(chatInfo: ChatInfo): InputState {
        return if (getRestrictions(chatInfo).canWrite) InputState.WRITING_WITHOUT_AUTH else InputState.EMPTY
    }

    private fun getStateForChannel(chatInfo: ChatInfo): InputState {
        return if (getRestrictions(chatInfo).canWrite)
            getWritingState(chatInfo)
        else
            InputState.CHANNEL
    }

    private fun getStateForJoin(chatInfo: ChatInfo): InputState {
        return resolveStateForAuth(chatInfo, InputState.JOIN)
    }

    private fun getStateForJoinable(chatInfo: ChatInfo): InputState {
        return if (getRestrictions(chatInfo).canJoin)
            getStateForJoin(chatInfo)
        else
            InputState.EMPTY
    }

    /**
     * Used for chats with a parent: support chats always write without auth, and admin,
     * thread-write or write rights give the auth-dependent writing state.
     */
    private fun getStateForSpecialChat(chatInfo: ChatInfo): InputState {
        if (chatInfo.isSupportChat) {
            return InputState.WRITING_WITHOUT_AUTH
        } else if (chatInfo.isAdmin || getRestrictions(chatInfo).canWriteThreads || getRestrictions(chatInfo).canWrite) {
            return applyUnblocking(getWritingState(chatInfo), chatInfo)
        } else {
            return InputState.EMPTY
        }
    }

    private fun getWritingState(chatInfo: ChatInfo): InputState {
        return resolveStateForAuth(chatInfo, InputState.WRITING_WITH_AUTH, InputState.WRITING_WITHOUT_AUTH)
    }

    /**
     * Accounts that are syncing, upgrading or limited-anonymous get an authorization prompt, with
     * phone or without it. For example, LimitedPassport gives WRITING_WITHOUT_AUTH through
     * getWritingState but JOIN through getStateForJoin, since stateForPassport defaults to
     * stateForAuth.
     */
    private fun resolveStateForAuth(
        chatInfo: ChatInfo,
        stateForAuth: InputState,
        stateForPassport: InputState = stateForAuth
    ): InputState {
        return when (authorizationObservable.authState) {
            AuthorizationObservable.AuthState.Syncing,
            AuthorizationObservable.AuthState.Upgrading,
            AuthorizationObservable.AuthState.LimitedAnonymous ->
                if (chatInfo.isPhoneRequiredForWrite)
                    InputState.AUTHORIZATION
                else
                    InputState.AUTHORIZATION_WITHOUT_PHONE
            AuthorizationObservable.AuthState.LimitedPassport -> stateForPassport
            AuthorizationObservable.AuthState.AuthorizedPassport -> stateForAuth
        }
    }

    private fun updateChatInfo(chatInfo: ChatInfo) {
        updateRestrictionsSubscription(chatInfo)
        this.chatInfo = chatInfo
        refreshState()
    }

    /**
     * The restriction subscription stays open, so the restricted flag keeps updating for the last
     * addressee.
     */
    private fun clearChatInfo() {
        this.chatInfo = null
        refreshState()
    }

    private fun onDestroy() {
        restrictionsSubscription?.close()
        restrictionsSubscription = null
        authSubscription?.close()
        authSubscription = null
    }

    // A restricted bot addressee turns a writing state into the unblocking state.
    private fun applyUnblocking(state: InputState, chatInfo: ChatInfo): InputState {
        if (state == InputState.WRITING_WITHOUT_AUTH || state == InputState.WRITING_WITH_AUTH) {
            // Only bots with a known addressee are affected; the flag comes from the addressee
            // subscription.
            return if (chatInfo.isBot && chatInfo.addresseeId != null && restricted)
                InputState.UNBLOCKING
            else
                state
        } else {
            return state
        }
    }

    /**
     * Branch order sets priority: search beats editing, which beats any chat-derived state.
     * Example: a non-member without write rights whose rights allow joining gets JOIN when fully
     * authorized, while a member without write rights gets EMPTY.
     */
    private fun updateState(chatInfo: ChatInfo?) {
        this.state.value = when {
            searchActive -> InputState.SEARCH_NAVIGATION
            editController.isEditing -> InputState.EDIT
            chatInfo == null -> InputState.EMPTY
            chatInfo.hasParent -> getStateForSpecialChat(chatInfo)
            chatInfo.isGlobal -> getStateForChannel(chatInfo)
            chatInfo.isSpecialNamespace -> getStateWithoutAuth(chatInfo)
            !chatInfo.isMember && !getRestrictions(chatInfo).canWrite -> getStateForJoinable(chatInfo)
            !getRestrictions(chatInfo).canWrite -> InputState.EMPTY
            // Bot and support chats skip the auth check and write without auth, unless a
            // restricted bot turns this into UNBLOCKING.
            chatInfo.isChatWithBot || chatInfo.isSupportChat -> applyUnblocking(InputState.WRITING_WITHOUT_AUTH, chatInfo)
            else -> applyUnblocking(getWritingState(chatInfo), chatInfo)
        }
    }

    fun getState(): InputState {
        return state.value
    }

    fun exitSearch() {
        searchActive = false
        refreshState()
    }

    fun enterSearch() {
        searchActive = true
        refreshState()
    }

    /**
     * The edit flag is only read here, never observed, so a change to it appears only on the next
     * call.
     */
    fun refreshState() {
        updateState(chatInfo)
    }
}
