package chatinfo

import android.view.View
import bricks.BaseViewBrick
import com.yandex.messaging.ChatRequest
import javax.inject.Inject
import kotlinx.coroutines.launch
import organization.GetOwnerOrganizationUseCase

class OwnerOrganizationBrick @Inject constructor(
    override val ui: OwnerOrganizationUi,
    private val chatRequest: ChatRequest,
    private val getOwnerOrganizationUseCase: GetOwnerOrganizationUseCase
) : BaseViewBrick<OwnerOrganizationUi>() {

    override fun onViewCreated() {
        super.onViewCreated()
        brickScope.launch {
            // Runs in brickScope, so the result is applied only while the brick's scope is active.
            val organization = getOwnerOrganizationUseCase.loadChatState(chatRequest)
            // A null organization hides the whole block rather than showing an empty name.
            if (organization != null) {
                ui.root.visibility = View.VISIBLE
                ui.organizationName.text = organization.name
            } else {
                ui.root.visibility = View.GONE
            }
        }
    }
}
