/*
 * Tracks the chat's current member ids and handles a business item picked in member search.
 * onCreate starts collecting ids into a set shared with getItems, and onDestroy stops that
 * collection. An id that is already present shows a notice; otherwise the screen closes and the
 * item's id and organization go to markAsRead.
 */
package app.chatparticipants

import kotlinx.coroutines.cancelChildren
import app.chat.admins.CachedAdminsSource
import app.chat.requests2.ChatRequestActions
import app.chatinfo.MemberSearchPresenter
import app.factories.ScopeProvider
import app.navigation3.Router
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.BusinessItem
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class MembersPresenter @Inject constructor(
    private val router: Router,
    private val getChatMembersUseCase: CachedAdminsSource,
    private val view: Lazy<MemberSearchPresenter>,
    private val chatRequest: ChatRequest,
    private val chatActions: ChatRequestActions,
    coroutineScopes: ScopeProvider,
) : BusinessItemsView {

    /**
     * Created once per presenter; onDestroy cancels only its children, so the scope stays usable
     * for a later onCreate.
     */
    private val coroutineScope = coroutineScopes.createScope(withLifecycle = true)
    private val members = HashSet<String>()

    /**
     * Dedups through a new HashSet, then clears and refills the same members instance, so a set
     * already returned by getItems sees the update.
     */
    private fun updateMembers(list: List<String>) {
        val ids = HashSet(list)
        members.clear()
        members.addAll(ids)
        view.get().refreshFromBehavior()
    }

    override fun addItem(item: BusinessItem) {
        val passportUid = item.key
        if (!members.contains(passportUid)) {
            // The router is closed before markAsRead runs, so the call is made after the close has
            // been requested.
            router.close()
            chatActions.markAsRead(passportUid, item.organizationId)
        } else {
            view.get().showAlreadyInChat()
        }
    }

    override fun getItems(): Set<String> = members

    override fun onCreate() {
        getChatMembersUseCase.cachedAdminsFlow(chatRequest)
            .onEach { updateMembers(it) }
            .launchIn(coroutineScope)
    }

    override fun onDestroy() {
        coroutineScope.coroutineContext.cancelChildren()
    }
}
