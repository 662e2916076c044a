/*
 * Shows the participants of an existing chat in a RecyclerView and switches between a members
 * adapter and a search-results adapter. While attached, it feeds both adapters from the combined
 * chat-info and admins flows and from organization status. It also turns add/remove-user failures
 * into a toast or an alert dialog. Only the adapter on screen gets onStart and onStop, tied to
 * attach and detach, so a switch must stop the old one and start the new one. The current adapter
 * is destroyed when the fragment scope ends.
 */
package app.participants

import android.app.Activity
import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.chat.admins.ChatAdminsSource
import app.common.ToastLogger
import app.navigation3.FragmentScope
import app.organizations.OrganizationStatusUseCase
import com.yandex.bricks.Brick
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.ExistingChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.chatcreate.AddRemoveUserError
import com.yandex.messaging.internal.GetChatInfoUseCase
import com.yandex.messaging.internal.authorized.AddRemoveUserDispatcher
import com.yandex.messaging.internal.authorized.AddRemoveUserErrorResolver
import dagger.Lazy
import javax.inject.Inject
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ChatParticipantsBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ExistingChatRequest,
    private val getChatInfoUseCase: GetChatInfoUseCase,
    private val getChatAdminsUseCase: ChatAdminsSource,
    private val getUserInfoStatusUseCase: Lazy<OrganizationStatusUseCase>,
    private val membersAdapter: AdminsListAdapters,
    private val searchAdapter: SearchResultsAdapters,
    private val privacyApiRestrictionsObservable: AddRemoveUserDispatcher,
    private val changeChatMemberErrorsObservable: AddRemoveUserErrorResolver,
    private val searchLoader: Lazy<ParticipantsSearchViewModel>,
    private val analytics: AppMetricaReporter,
    fragmentScope: FragmentScope
) : Brick(),
    AddRemoveUserDispatcher.AddRemoveUserListener {

    private val rootView: View

    private val recyclerView: RecyclerView

    /**
     * Starts as the members adapter and is the only adapter that receives onStart, onStop and
     * onDestroy, so it must always match recyclerView.adapter.
     */
    private var currentAdapter: CompositeListAdapter = membersAdapter

    override fun getView(): View {
        return rootView
    }

    /**
     * Picks one toast text by priority: any no_guest_access code wins over the two privacy codes,
     * and everything else, including an array of only nulls, falls back to the default error. The
     * chosen text is also passed to ToastLogger.
     */
    override fun onErrors(notAddedUsers: Array<AddRemoveUserError?>) {
        var textId = R.string.`error_default`
        if (notAddedUsers.any { it?.code == "no_guest_access" }) {
            textId = R.string.`toast_can_not_make_admin`
        } else if (notAddedUsers.any {
            it?.code == "blocked_by_privacy_settings" || it?.code == "user_was_blacklisted_by_another_user"
        }) {
            textId = R.string.`group_chat_privacy_restriction`
        }
        Toast.makeText(activity, textId, Toast.LENGTH_LONG).show()
        ToastLogger.logToast(activity.resources.getString(textId))
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Both adapters get every status update, not just the visible one, so switching needs no
        // reload. The collection ends with brickScope.
        getUserInfoStatusUseCase.get().observe(Unit)
            .onEach {
                membersAdapter.onStatusChanged(it)
                searchAdapter.onStatusChanged(it)
            }.launchIn(scope = brickScope)
        // combine waits until both flows have emitted once, then re-pushes the latest pair to both
        // adapters whenever either flow changes.
        combine(
            getChatInfoUseCase.observe(chatRequest),
            getChatAdminsUseCase.adminsFlow(chatRequest)) { chatInfo, admins ->
            membersAdapter.onUpdate(chatInfo, admins)
            searchAdapter.onUpdate(chatInfo, admins)
        }.launchIn(scope = brickScope)
        // Only the visible adapter is started, and onBrickDetach stops the same one.
        currentAdapter.onStart()
        // The listener is removed in onBrickDetach, so errors only arrive while attached.
        privacyApiRestrictionsObservable.addListener(this)
        changeChatMemberErrorsObservable
            .resolvedErrors
            .onEach { showUserInGroupError(it) }
            .launchIn(scope = brickScope)
    }

    private fun showUserInGroupError(resolvedError: AddRemoveUserErrorResolver.ResolvedUserError) {
        reportUserInGroupError(resolvedError)
        val name = resolvedError.user.displayName
        // The total comes from the id lists, while the shown names come from the name lists, so
        // the two can differ.
        val itemsCount = resolvedError.groupsIds.size + resolvedError.departmentsIds.size
        val departments = resolvedError.departments.map { "«${it.name}»" }
        val groups = resolvedError.groups.map { "«${it.name}»" }
        // Groups come before departments, and at most three names are quoted. For example, 2 group
        // names and 3 department names give both groups plus the first department.
        val groupsList = (groups + departments).take(3)
        // With no names, only a count plural is shown. If there are more ids than shown names, the
        // "more" text adds the rest: 5 ids with 3 names gives 3 names plus 2. Otherwise, a plural
        // over the name count lists them all.
        val names =
            if (groupsList.isEmpty()) {
                activity.resources.getQuantityString(R.plurals.user_in_groups_count, itemsCount, itemsCount)
            } else if (itemsCount > groupsList.size) {
                activity.getString(R.string.user_in_groups_more, groupsList.joinToString(), itemsCount - groupsList.size)
            } else {
                activity.resources.getQuantityString(R.plurals.user_in_groups, groupsList.size, groupsList.joinToString())
            }
        // The same code check picks both the title and the message, so the two always belong to
        // the same error kind.
        @StringRes val title =
            if (resolvedError.code == "user_in_group_removed_as_member") {
                R.string.user_in_group_removed_as_member_error_title
            } else {
                R.string.user_in_group_error_title
            }
        val message =
            if (resolvedError.code == "user_in_group_removed_as_member") {
                activity.getString(R.string.user_in_group_removed_as_member_error_message, name, names)
            } else {
                activity.getString(R.string.user_in_group_error_message, name, names)
            }
        AlertDialog.Builder(activity, R.style.`Messaging_AlertDialog`)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(R.string.messaging_button_ok_text, null)
            .show()
    }

    /**
     * Sends only counts, ids and the code, never the group or department names.
     */
    private fun reportUserInGroupError(resolvedError: AddRemoveUserErrorResolver.ResolvedUserError) {
        analytics.reportEvent("user in group error", mapOf(
            "chat id" to chatRequest.getChatId(),
            "code" to resolvedError.code,
            "guid" to resolvedError.user.guid,
            "groups count" to resolvedError.groupsIds.size,
            "departments count" to resolvedError.departmentsIds.size
        ))
    }


    /**
     * This mirrors onBrickAttach: it stops the adapter started there and drops the dispatcher
     * listener. Flow collections end with brickScope.
     */
    override fun onBrickDetach() {
        super.onBrickDetach()
        currentAdapter.onStop()
        privacyApiRestrictionsObservable.removeListener(this)
    }

    override fun onChanged() {}

    /**
     * A null query means the members list is shown. Any non-null query, even an empty one, shows
     * search results. The query is handed to the loader before switching, and the search adapter
     * is refreshed even if it was already current.
     */
    fun setSearchQuery(query: String?) {
        searchLoader.get().setQuery(query)
        if (query != null) {
            switchAdapter(searchAdapter)
            searchAdapter.notifyDataSetChanged()
        } else {
            switchAdapter(membersAdapter)
        }
    }

    /**
     * Does nothing if the adapter is already shown. While detached, it only swaps the reference,
     * and onBrickAttach starts whichever adapter is current at that time.
     */
    private fun switchAdapter(adapter: CompositeListAdapter) {
        if (currentAdapter === adapter) {
            return
        }
        if (isAttached()) {
            currentAdapter.onStop()
        }
        currentAdapter = adapter
        recyclerView.adapter = adapter
        if (isAttached()) {
            currentAdapter.onStart()
        }
    }

    init {
        // The view is built once in the constructor, so getView can return it before attach.
        rootView = inflate(activity, R.layout.`msg_b_chat_participants`)
        recyclerView = rootView.findViewById<RecyclerView>(R.id.`participants_recycler`)!!
        recyclerView.setHasFixedSize(true)
        (recyclerView.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        recyclerView.layoutManager = LinearLayoutManager(rootView.context).apply {
            recycleChildrenOnDetach = true
        }
        // The decoration is added once here, so it is shared by both adapters across switches.
        recyclerView.addItemDecoration(MessageDividerDecoration(activity))
        recyclerView.adapter = currentAdapter
        // Only the adapter current when the scope ends is destroyed.
        fragmentScope.doOnDestroy {
            currentAdapter.onDestroy()
        }
    }
}
