/*
 * Shows the chat owner's organization when one exists and hides the block otherwise. On attach it
 * loads data for the injected ChatRequest in brickScope and writes the result into
 * OwnerOrganizationUi.
 */
package chatinfo

import android.view.View
import app.bricks.BaseBrick
import app.chat.flows.ChatScopeLoader as GetOwnerOrganizationUseCase
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.launch

class OwnerOrganizationBrick @Inject constructor(
    override val ui: OwnerOrganizationUi,
    private val chatRequest: ChatRequest,
    private val getOwnerOrganizationUseCase: GetOwnerOrganizationUseCase
) : BaseBrick() {

    override fun onAttach() {
        super.onAttach()
        // Visibility changes only after the load returns. The block becomes VISIBLE with the
        // organization name on a non-null result and GONE on null.
        brickScope.launch {
            val organization = getOwnerOrganizationUseCase.loadChatState(chatRequest)
            if (organization != null) {
                ui.root.visibility = View.VISIBLE
                ui.organizationName?.text = organization.name
            } else {
                ui.root.visibility = View.GONE
            }
        }
    }
}
