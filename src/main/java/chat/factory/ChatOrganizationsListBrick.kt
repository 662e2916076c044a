/*
 * Drives the organizations list screen. It installs the toolbar brick, attaches the adapter to the
 * recycler, and loads the chat's organizations each time the brick starts. Each load runs in the
 * brick scope, maps results to rows with generated avatars, and switches the UI to content or
 * error. The retry button shows the loader and then loads again.
 */
package chat.factory

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.flows.OrganizationInfo
import app.bricks.BaseBrick
import app.di.avatar.initials
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer
import com.yandex.messaging.internal.authorized.chat.ChatRequestHandler
import com.yandex.messaging.ui.userlist.ItemDividerDecoration
import kotlinx.coroutines.launch
import result.Result2
import javax.inject.Inject

internal class ChatOrganizationsListBrick @Inject constructor(
    override val ui: ChatOrganizationsListUi,
    private val chatRequest: ChatRequest,
    private val getChatOrganizationsInfoWithErrorUseCase: ChatRequestHandler,
    private val toolbarBrick: ChatOrganizationsToolbarBrick,
    private val chatOrganizationsListAdapter: ChatOrganizationsAdapter,
    private val activity: Activity,
    private val avatarCreator: AvatarBitmapRenderer
): BaseBrick() {

    init {
        bindToolbar()
        setupRecycler()
        ui.setRetryCallback {
            // Showing the loader also hides the error container before the new request begins.
            ui.showLoader()
            loadChatOrganizations()
        }
    }

    private fun setupRecycler() {
        ui.recyclerView.let {
            it.adapter = chatOrganizationsListAdapter
            it.layoutManager = LinearLayoutManager(activity).apply {
                orientation = RecyclerView.VERTICAL
                recycleChildrenOnDetach = true
            }
            it.addItemDecoration(
                ItemDividerDecoration(
                    activity,
                    R.drawable.msg_divider_item,
                    1
                )
            )
            it.setHasFixedSize(true)
        }
    }

    private fun loadChatOrganizations() {
        brickScope.launch {
            @Suppress("UNCHECKED_CAST")
            val result = getChatOrganizationsInfoWithErrorUseCase.execute(chatRequest) as Result2<List<OrganizationInfo>?, *>?
            when (result) {
                null -> {
                    ui.showContent()
                    chatOrganizationsListAdapter.setItems(emptyList())
                }
                is Result2.Failure -> ui.showError()
                is Result2.Success -> {
                    ui.showContent()

                    // Each avatar is rendered from the organization id as a string plus the
                    // initials of its name. For example, an id of 7 is passed as "7".
                    val items = result.value?.map {
                        ChatOrganizationsItem(
                            name = it.name,
                            avatar = avatarCreator.createDrawable(it.id.toString(),
                                it.name.initials())
                        )
                    } ?: emptyList()

                    chatOrganizationsListAdapter.setItems(items)
                }
            }
        }
    }

    private fun bindToolbar() {
        ui.toolbarContainer.insert(toolbarBrick)
    }

    override fun onStart() {
        super.onStart()
        // Loading runs on every start, so the list is fetched again each time the brick becomes
        // started.
        loadChatOrganizations()
    }
}
