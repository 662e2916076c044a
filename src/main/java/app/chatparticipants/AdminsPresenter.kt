/*
 * Keeps the chat's admin ids from ChatAdminsSource and decides what happens when a business item
 * is picked in member search. onCreate must run first: until the first emission the set is empty,
 * so every pick takes the removeMember path.
 */
package app.chatparticipants

import app.chat.admins.ChatAdminsSource
import app.chat.requests2.ChatRequestActions
import app.chatinfo.MemberSearchPresenter
import app.platform.collectIn
import app.navigation3.FragmentScope
import app.navigation3.Router
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.BusinessItem
import dagger.Lazy
import javax.inject.Inject

class AdminsPresenter @Inject constructor(
    private val router: Router,
    private val chatActions: ChatRequestActions,
    private val chatRequest: ChatRequest,
    private val view: Lazy<MemberSearchPresenter>,
    private val getChatAdminsUseCase: ChatAdminsSource,
    private val fragmentScope: FragmentScope,
) : BusinessItemsView {

    private var admins: Set<String> = setOf()

    /**
     * An id found in admins only shows the already-admin notice; any other id triggers
     * removeMember and closes the screen.
     */
    override fun addItem(item: BusinessItem) {
        val passportUid = item.key
        if (!admins.contains(passportUid)) {
            chatActions.removeMember(passportUid)
            router.close()
        } else {
            view.get().showAlreadyAdmin()
        }
    }

    override fun getItems(): Set<String> = admins

    override fun onCreate() {
        // Each emission replaces the whole set, then asks the search view to redraw so its items
        // match the new admins.
        getChatAdminsUseCase.adminsFlow(chatRequest)
            .collectIn(fragmentScope) {
                admins = it

                view.get().refreshFromBehavior()
            }
    }

    override fun onDestroy() = Unit
}
