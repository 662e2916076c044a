/*
 * Shows a report action for a chat only while the moderation flow reports that reporting is
 * available and metadata has arrived. On attach it hides its view and collects the availability
 * flow in brickScope. Each true value starts a metadata collection that shows the view and binds
 * the click to that metadata. A click tries the metadata's complain links through the intent
 * handler and otherwise opens an action sheet whose two options call
 * ChatRequestActions.setPageSize.
 */
package chatinfo

import actions.IntentHandler
import android.app.Activity
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.chat.admins.MiniAppMetadataRepository
import app.chat.admins.ModeratedChatFlowUseCase
import app.chat.requests2.ActionSheet
import app.chat.requests2.ChatRequestActions
import app.navigation3.IntentProvider
import app.view.setOnSuspendClickListener
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.Metadata
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

internal class ChatReportBrick @Inject constructor(
    private val activity: Activity,
    private val chatRequest: ChatRequest,
    private val chatActions: ChatRequestActions,
    private val metadataInteractor: MiniAppMetadataRepository,
    private val messengerUriHandler: IntentHandler,
    private val returnIntentProvider: IntentProvider,
    private val getCanReportChatUseCase: ModeratedChatFlowUseCase
) : Brick() {

    /**
     * Inflated once at construction, and getView always returns this same view.
     */
    private val view: View = inflate(activity,R.layout.msg_b_chat_report)
    private val reportText: TextView = view.find(R.id.chat_action_report)
    /**
     * Holds the running metadata collection so that the next availability value can cancel it.
     */
    private var metadataJob: Job? = null

    override fun getView(): View {
        return view
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Starts hidden on every attach and stays hidden until availability is true and a metadata
        // value is emitted.
        view.visibility = View.GONE
        getCanReportChatUseCase.createFlowForChat(chatRequest)
            .onEach { available ->
                metadataJob?.cancel()
                // The cancel runs before this branch, so a metadata flow started by an earlier
                // true cannot show the view again after a false arrives.
                if (available) {
                    // A new metadata subscription is launched each time the flag turns true, and
                    // the earlier one is cancelled first.
                    metadataJob = metadataInteractor.observeMetadata(chatRequest).onEach { metadata ->
                        view.visibility = View.VISIBLE
                        // Each metadata emission replaces the click listener, so a tap always uses
                        // the newest metadata, which may be null.
                        reportText.setOnSuspendClickListener {
                            handleMetadata(metadata)
                        }
                    }.launchIn(brickScope)
                } else {
                    view.visibility = View.GONE
                }
            }.launchIn(brickScope)
    }


    // Shows the built-in report dialog when none of the complain links could be handled.
    private fun handleMetadata(metadata: Metadata?) {
        // firstOrNull tries links in list order and stops at the first one handleIntent accepts.
        // With links a and b, where a is rejected and b accepted, b is returned.
        val openAction = metadata?.complainAction?.firstOrNull {
            val uri = Uri.parse(it)
            messengerUriHandler.handleIntent(uri, returnIntentProvider.get())
        }
        // openAction is also null when metadata is null, complainAction is null, or the list is
        // empty.
        if (openAction == null) {
            showReportDialog()
        }
    }

    private fun showReportDialog() {
        ActionSheet.ActionSheetBuilder(activity)
            .addSpamOption(R.string.messaging_contains_spam) {
                // The spam option passes 0 and the inappropriate option passes 1 to setPageSize.
                chatActions.setPageSize(0)
            }
            .addInappropriateOption(R.string.messaging_contains_inappropriate_content) {
                chatActions.setPageSize(1)
            }
            .setMessage2(R.string.messaging_user_report_sent)
            .build()
            .show12()
    }
}
