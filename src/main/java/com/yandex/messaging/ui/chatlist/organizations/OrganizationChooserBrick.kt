/*
 * Binds the organization picker to the flow of organizations, with their unread counts and
 * mentions, while the brick is attached. onAttach sets the click listener and launches the
 * collection in brickScope, keeping its Job. onDetach cancels that job and removes the listener,
 * so each later attach starts one fresh collection. Each emission refills the three avatar slots
 * and recomputes the badge from the organizations other than the selected one.
 */
package com.yandex.messaging.ui.chatlist.organizations

import androidx.core.view.isVisible
import app.bricks.BaseBrick
import app.organizations.OrganizationsWithMentionsUseCase
import chatlist.organizations.ChooseOrganizationDialog
import chatlist.organizations.OrganizationPicker
import com.yandex.messaging.AppMetricaReporter
import com.yandex.messaging.core.net.entities.PersonalUserData
import com.yandex.messaging.internal.avatar.AvatarCreator
import dagger.Lazy
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * The organization picker in the main top bar: the selected organization's avatar in front of up to
 * two others, and the unread count of the other organizations. A click opens the chooser dialog.
 */
class OrganizationChooserBrick(
    override val ui: OrganizationPicker,
    private val avatarCreator: AvatarCreator,
    private val getOrganizationsWithMentionsUseCase: OrganizationsWithMentionsUseCase,
    private val chooseOrganizationDialog: Lazy<ChooseOrganizationDialog>,
    private val reporter: AppMetricaReporter,
) : BaseBrick() {

    private var job: Job? = null

    override fun onAttach() {
        super.onAttach()
        ui.currentLayout.setOnClickListener { chooseOrganizationDialog.get().show() }
        job = getOrganizationsWithMentionsUseCase.buildFlow(Unit)
            .onEach { info ->
                // The selected organization comes first, the others follow in their own order.
                val organizations = info.organizations.sortedBy {
                    // sortedBy is stable, so only the selected organization moves to the front:
                    // [A, B(selected), C] becomes [B, A, C].
                    if (it.organizationId == info.selectedOrganizationId) 0 else 1
                }
                val avatars = listOf(ui.avatarCurrent, ui.avatarSecond, ui.avatarThird)
                avatars.forEachIndexed { index, view ->
                    val organization = organizations.getOrNull(index)
                    // Slots with no organization are hidden, so with a single organization only
                    // avatarCurrent shows. A fourth or later organization gets no slot.
                    view.isVisible = organization != null
                    if (organization != null) {
                        view.setImageDrawable(
                            if (organization.organizationId == PersonalUserData.Organization.DEFAULT_ID) {
                                avatarCreator.createDefaultOrganizationAvatar()
                            } else {
                                avatarCreator.createOrganizationAvatar(
                                    organization.organizationId,
                                    organization.organizationName.orEmpty()
                                )
                            }
                        )
                    }
                }
                val others = organizations.filter { it.organizationId != info.selectedOrganizationId }
                val unread = others.sumOf { it.unreadCount }
                // If the other organizations have 2 and 3 unread, the badge shows 5. With zero
                // unread but a mention, it shows "@". With neither, it is hidden.
                ui.badgeUnreadCounter.isVisible = unread > 0 || others.any { it.hasMentions }
                ui.badgeUnreadCounter.text = if (unread > 0) unread.toString() else "@"
            }
            .launchIn(brickScope)
    }

    override fun onDetach() {
        job?.cancel()
        job = null
        ui.currentLayout.setOnClickListener(null)
        super.onDetach()
    }
}
