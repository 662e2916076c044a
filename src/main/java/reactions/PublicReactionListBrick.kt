package reactions

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.common.DateFormatter
import app.di.factory.UserNameResolver
import app.factories.ScopeProvider
import app.factory.chat.UserReactionsDataSource
import app.messenger.menu.ChatRefresher
import app.paging.spinner.ReactionListBrick
import app.paging.spinner.ReactionsAdapter
import com.yandex.bricks.Brick
import com.yandex.images.ImageManager
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.UserComponentScheduler
import com.yandex.messaging.internal.avatar.AvatarLoader
import com.yandex.messaging.internal.view.messagemenu.MessageMenuBrick
import com.yandex.messaging.views.bottomsheet.BottomSheetContent
import javax.inject.Inject
import messenger.hosts.ReactionsHostHandler

/**
 * The public reaction list the message menu opens in its sheet (messagemenu.MessageMenuDialog): who reacted to a
 * message and with what, newest first, paged from the server (UserReactionsDataSource) into [ReactionListBrick]'s
 * list. Written from its callers: the sheet opens it with the Bundle of [fromRef] (restoreState) and it talks back
 * through the menu's callback.
 */
class PublicReactionListBrick @Inject constructor(
    private val ui: ReactionListBrick,
    private val userScopeBridge: UserComponentScheduler,
    private val avatarLoader: AvatarLoader,
    private val coroutineScopes: ScopeProvider,
    private val imageManager: ImageManager,
    private val dateFormatter: DateFormatter,
    private val messengerEnvironment: MessengerEnvironment,
    private val reactionsHostHandler: ReactionsHostHandler,
    private val userNameResolver: UserNameResolver,
) : Brick(), BottomSheetContent {

    private var callback: MessageMenuBrick.Callback2? = null
    private var messageRef: ServerMessageRef? = null
    private var reactionsCount = 0
    private var adapter: ReactionsAdapter? = null

    init {
        ui.reactionRecycler.layoutManager = LinearLayoutManager(ui.ctx)
    }

    fun setCallback(callback: MessageMenuBrick.Callback2) {
        this.callback = callback
    }

    override fun getView(): View = ui.itemView

    override fun asBrick(): Brick = this

    /** Takes the message and its reaction count from the Bundle of [fromRef]. */
    override fun restoreState(params: Bundle?) {
        messageRef = params?.getParcelable(KEY_MESSAGE_REF)
        reactionsCount = params?.getInt(KEY_REACTIONS_COUNT) ?: 0
    }

    /** A fresh list of the message's reactions each time the sheet shows it; an empty message shows the empty state. */
    override fun onBrickAttach() {
        super.onBrickAttach()
        val ref = messageRef
        ui.noReactionsStateView.visibility = if (ref == null || reactionsCount == 0) View.VISIBLE else View.GONE
        ui.reactionRecycler.visibility = if (ref == null || reactionsCount == 0) View.GONE else View.VISIBLE
        if (ref == null || reactionsCount == 0) return
        val loader = ChatRefresher().providePagedLoader(UserReactionsDataSource(ref, userScopeBridge))
        val reactionsAdapter = ReactionsAdapter(
            loader, avatarLoader, coroutineScopes, imageManager, dateFormatter, messengerEnvironment,
            reactionsHostHandler, userNameResolver
        )
        adapter = reactionsAdapter
        ui.reactionRecycler.adapter = reactionsAdapter
        reactionsAdapter.resumeLoading()
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        adapter?.pauseLoading()
        adapter = null
        ui.reactionRecycler.adapter = null
    }

    companion object {
        private const val KEY_MESSAGE_REF = "public_reactions_message_ref"
        private const val KEY_REACTIONS_COUNT = "public_reactions_count"

        /** The arguments the sheet opens the list with: the message and its reaction count. */
        fun fromRef(ref: ServerMessageRef, maxChatsLimit: Int): Bundle = Bundle().apply {
            putParcelable(KEY_MESSAGE_REF, ref)
            putInt(KEY_REACTIONS_COUNT, maxChatsLimit)
        }
    }
}
