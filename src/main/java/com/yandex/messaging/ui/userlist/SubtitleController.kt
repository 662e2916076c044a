/*
 * Keeps one subtitle TextView in step with a user's state: each setter stores a value and may
 * redraw, and updateSubtitle picks the text by infoMode. When hasTitleOverride() is true for the
 * deleted status, its title stands in for organization info, and a title resource stands in for
 * the email. That is why the chat, email and provider setters skip redrawing while an override
 * holds. Setters can be called in any order, because each redraw reads all current fields.
 */
package com.yandex.messaging.ui.userlist

import android.content.res.Resources
import android.view.View
import android.widget.TextView
import com.yandex.messaging.domain.user.DeletedShownStatus
import app.support.setTextOrHide
import app.di.factory.getDeletedStatusResId as getTitleRes
import app.di.factory.hasDeletedStatusText as hasTitleOverride
import app.messaging.di.EmployeeInfo as EmployeeInfo2
import app.statuses.DisplayUserStatus
import app.statuses.UserStatusTextProvider
import com.yandex.messaging.internal.entities.UserGap

class SubtitleController(
    private val resources: Resources,
    private val subtitle: TextView,
    private val getDisplayStatusTextUseCase: UserStatusTextProvider,
) {
    private var statusProvider: EmployeeInfo2? = null
    private var chat: DisplayUserStatus? = null
    private var emailText: String? = null

    /**
     * Status is the starting mode, so until setInfoMode is called only chat and deletedShownStatus
     * decide the text.
     */
    private var infoMode: SubtitleInfoMode = SubtitleInfoMode.Status
    private var deletedShownStatus: DeletedShownStatus = DeletedShownStatus.NormalStatus
    /**
     * Read only in OrganizationInfo mode; the other modes ignore it.
     */
    private var isSubtitleVisible = true
    private var workflow: UserGap.Workflow? = null

    fun setDeletedShownStatus(value: DeletedShownStatus) {
        deletedShownStatus = value
        updateSubtitle()
    }

    fun setEmailText(email: String?) {
        emailText = email
        // During an override the email is stored but the view is left alone; a later
        // setDeletedShownStatus or setInfoMode redraws with it.
        if (!deletedShownStatus.hasTitleOverride()) {
            updateSubtitle()
        }
    }

    fun setStatusProvider(statusProvider: EmployeeInfo2?) {
        this.statusProvider = statusProvider
        if (!deletedShownStatus.hasTitleOverride()) {
            updateSubtitle()
        }
    }

    fun setInfoMode(value: SubtitleInfoMode) {
        infoMode = value
        updateSubtitle()
    }

    fun setChat(chat: DisplayUserStatus?) {
        this.chat = chat
        if (!deletedShownStatus.hasTitleOverride()) {
            updateSubtitle()
        }
    }

    /** The user's active absence workflow (the user list sets it when workflows are on); kept, not drawn. */
    fun setWorkflow(workflow: UserGap.Workflow?) {
        this.workflow = workflow
    }

    fun setSubtitleVisible(isVisible: Boolean) {
        this.isSubtitleVisible = isVisible
        updateSubtitle()
    }

    private fun updateSubtitle() {
        when (infoMode) {
            SubtitleInfoMode.Status -> {
                // With no chat, null goes to setTextOrHide; the formatted text also depends on
                // deletedShownStatus.
                subtitle.setTextOrHide(
                    chat?.let {
                        getDisplayStatusTextUseCase.formatStatus(UserStatusTextProvider.Params(it, deletedShownStatus))
                    }
                )
            }
            SubtitleInfoMode.OrganizationInfo -> {
                if (isSubtitleVisible) {
                    // Resolved before the check but used only when hasTitleOverride() is true.
                    val title = deletedShownStatus.getTitleRes()?.let { resources.getString(it) }
                    subtitle.setTextOrHide(
                        if (deletedShownStatus.hasTitleOverride()) {
                            title
                        } else {
                            statusProvider?.getOrganizationInfo()
                        }
                    )
                } else {
                    // The text is cleared as well as hidden, so nothing from an earlier redraw
                    // stays in the view.
                    subtitle.setText("")
                    subtitle.visibility = View.GONE
                }
            }
            SubtitleInfoMode.Email -> {
                // A title resource wins over the email, and a blank email counts as none, so "  "
                // with no title hides the subtitle.
                val emailText = deletedShownStatus.getTitleRes()?.let { resources.getString(it) }
                    ?: emailText?.takeUnless { it.isBlank() }

                if (emailText != null) {
                    subtitle.setTextOrHide(emailText)
                } else {
                    subtitle.setText("")
                    subtitle.visibility = View.GONE
                }
            }
        }
    }
}
