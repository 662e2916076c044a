/*
 * Hidden brick that keeps an organization list current and lets callers pick one of them from a
 * bottom-sheet dialog. While attached, it maps each emitted list of personal organizations into
 * adapter items, and the dialog shows these items. Callers should call pickOrganization only while
 * the brick is attached and after at least one organization has arrived. Detaching closes any open
 * dialog.
 */
package messenger.profile.ui

import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import app.di.avatar.initials
import app.di.factories3.PersonalInfoFlowUseCase
import com.yandex.bricks.Brick
import com.yandex.messaging.internal.avatar.AvatarBitmapRenderer
import debug.Assertions
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

internal class OrganizationsBrick @Inject constructor(
    private val activity: Activity,
    private val getPersonalOrganizationsUseCase: PersonalInfoFlowUseCase,
    private val adapter: OrganizationsAdapter,
    private val avatarCreator: AvatarBitmapRenderer
) : Brick() {
    /**
     * The dialog shares this adapter, so the dialog's list and its click listener follow the items
     * set in onBrickAttach.
     */
    private val organizationsDialog = OrganizationsDialog(activity, adapter)

    override fun createView(): View {
        // The brick has no visible content of its own
        return FrameLayout(activity).apply {
            visibility = View.GONE
        }
    }

    /**
     * Passes the chosen organization's id to onResult, once per selection made in the dialog.
     */
    fun pickOrganization(onResult: (Long) -> Unit) {
        Assertions.assertTrue(adapter.getItems().isNotEmpty())
        Assertions.assertTrue(isAttached())
        organizationsDialog.showWithCallback(onResult)
    }

    override fun onBrickAttach() {
        super.onBrickAttach()
        // Each emission replaces all adapter items. The avatar is keyed by the id as text and
        // drawn from the name's initials, and guests are shown as not verified.
        getPersonalOrganizationsUseCase.observe(Unit)
            .onEach { organizations ->
                organizations.map { organization ->
                    OrganizationsAdapter.OrganizationItem(
                        id = organization.organizationId,
                        name = organization.organizationName,
                        avatar = avatarCreator.createDrawable(
                            organization.organizationId.toString(),
                            organization.organizationName.initials()
                        ),
                        isVerified = !organization.isGuest
                    )

                }.also(adapter::setItems)
            }
            .launchIn(brickScope)
    }

    override fun onBrickDetach() {
        super.onBrickDetach()
        // Closes the dialog so it does not stay open after the brick is detached.
        organizationsDialog.dismissDialog()
    }
}
