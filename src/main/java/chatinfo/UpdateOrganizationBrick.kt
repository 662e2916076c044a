/*
 * Lets the user move the chat to another organization. The view starts hidden and follows the
 * availability flag emitted for the chat. Before the first draw it registers a pick callback on
 * the organizations brick. Each picked organization id launches a lookup in brickScope, and the
 * result type chooses which toast to show. On success, the chat list is also opened.
 */
package chatinfo

import analytics.NavigationSource
import android.app.Activity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.bricks.BaseBrick
import app.chat.flows.ChatLookupUseCase
import app.chat.flows.OrganizationFlagUseCase
import app.navigation3.Router
import androidx.core.view.doOnPreDraw
import chatlist.ChatInfoRouteParams
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.R
import com.yandex.messaging.core.net.entities.UpdateOrganizationResult
import com.yandex.messaging.extension.view.setVisible
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import icons.TextViewIcons

internal class UpdateOrganizationBrick @Inject constructor(
    private val activity: Activity,
    override val ui: ChooseOrganizationBrick,
    private val isOrganizationUpdateAvailableUseCase: OrganizationFlagUseCase,
    private val updateOrganizationUseCase: ChatLookupUseCase,
    private val chatRequest: ChatRequest,
    private val router: Router
) : BaseBrick() {

    override fun onStart() {
        super.onStart()

        // Hidden until the availability flow emits, so the row never flashes visible before the
        // flag is known.
        view.visibility = View.GONE

        // The icon is tinted with the theme's settings-icon color attribute rather than a fixed
        // color.
        TextViewIcons.setIcon(
            view.find<TextView>(R.id.chat_update_organization),
            R.drawable.msg_ic_update_chat_organization,
            R.attr.messagingSettingsIconsColor
        )

        // Registration is deferred until the view is about to draw, and doOnPreDraw runs it only
        // once.
        view.doOnPreDraw {
            ui.chooseOrganizationBrick.pickOrganization { organizationId ->
                brickScope.launch {
                    // The update outcome picks the message. Result types not listed here fall to
                    // the generic backend error toast.
                    when (val result = updateOrganizationUseCase.loadChatForParams(
                        ChatLookupUseCase.Params(
                            chatRequest,
                            organizationId
                        )
                    )) {
                        is UpdateOrganizationResult.Success -> {
                            Toast.makeText(
                                activity,
                                R.string.chat_organization_updated,
                                Toast.LENGTH_SHORT
                            ).show()
                            // After a successful move the chat list is opened with a source
                            // marking the organization change.
                            router.openChatList(
                                ChatInfoRouteParams(
                                    source = NavigationSource.ChatOrganizationChanged
                                )
                            )
                        }
                        is UpdateOrganizationResult.UserError -> {
                            // Blocking users are listed comma separated, with an empty string for
                            // a missing name. For example, users Ann and Bob give "Ann, Bob".
                            val text = activity.resources.getString(
                                R.string.chat_organization_update_forbidden,
                                result.users.joinToString(", ") { it.displayName.orEmpty() }
                            )
                            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                        }
                        is UpdateOrganizationResult.OrganizationMismatchError -> {
                            val text = activity.resources.getString(
                                R.string.toast_can_not_move_chat_organization_mismatch
                            )
                            Toast.makeText(activity, text, Toast.LENGTH_LONG).show()
                        }
                        else -> {
                            Toast.makeText(
                                activity,
                                R.string.backend_error,
                                Toast.LENGTH_LONG
                            ).show()
                        }
                    }
                }
            }
        }

        // Every emitted flag sets visibility, so the row can appear or disappear while the brick
        // runs.
        isOrganizationUpdateAvailableUseCase.observe(chatRequest)
            .onEach { view.setVisible(it) }
            .launchIn(brickScope)
    }
}
