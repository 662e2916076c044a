/*
 * Shows a contact's work details (organization, department, position, staff login, email, phones)
 * in a block that stays hidden until there is something to show. onCreate hides the block, may
 * swap the section title, then collects the employee-info flow in brickScope. Each emission is
 * passed to renderEmployeeInfo, which toggles the whole block and each row's Group and fills the
 * TextViews held by EmployeeInfoUi. Tapping a row opens the staff profile, starts an email chooser
 * or copies a phone number.
 */
package messenger.profile.ui

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.bricks.BaseBrick
import app.imageloader.ExperimentFlags
import app.messaging.di.EmployeeInfo
import app.messaging.di.GetEmployeeInfoUseCase
import assertions.Assertions
import chatinfo.ContactInfoArguments
import com.yandex.alicekit.core.utils.IntentUtils
import com.yandex.messaging.MessengerEnvironment
import com.yandex.messaging.R
import com.yandex.messaging.extension.view.setVisible
import experiments.ExperimentConfig
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import javax.inject.Inject

internal class EmployeeInfoBrick @Inject constructor(
    private val ui: EmployeeInfoUi,
    private val getEmployeeInfoUseCase: GetEmployeeInfoUseCase,
    private val arguments: ContactInfoArguments,
    private val messengerEnvironment: MessengerEnvironment,
    private val experimentConfig: ExperimentConfig
) : BaseBrick() {

    override val viewHolder = ui

    override fun onCreate(savedInstance: Bundle?) {
        super.onCreate(savedInstance)
        // Hidden up front so nothing shows before the first emission, or at all if every emission
        // is null or empty.
        ui.root.setVisible(false)
        // Under the contact-profile experiment the section title is replaced; otherwise the
        // layout's own title stays.
        if (ExperimentFlags.isContactProfileEnabled(experimentConfig)) {
            ui.sectionTitle.setText(R.string.contact_profile_about_contact)
        }
        // The flow is launched in brickScope, so it is collected for that scope's lifetime, and
        // every emission redraws the block.
        getEmployeeInfoUseCase(
            GetEmployeeInfoUseCase.EmployeeInfoParams(
                arguments.userId, true
            )
        )
            .onEach { renderEmployeeInfo(it) }
            .launchIn(brickScope)
    }

    private fun openStaffProfile(login: String) {
        // The return below keeps non-team environments from launching the intent even when the
        // check does not throw.
        Assertions.check(messengerEnvironment == MessengerEnvironment.PRODUCTION_TEAM)
        if (messengerEnvironment != MessengerEnvironment.PRODUCTION_TEAM) {
            return
        }
        val context = ui.context
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse("https://directory.example/$login")
        // The view intent is started as a new task.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    private fun renderEmployeeInfo(employeeInfo: EmployeeInfo?) {
        // Visibility is set before the early return, so a null or empty result also hides a block
        // left visible by an earlier emission.
        ui.root.setVisible(employeeInfo != null && !employeeInfo.isEmpty)
        if (employeeInfo == null || employeeInfo.isEmpty) return

        val guestOrganizationNameText = employeeInfo.guestOrganizationName
        // Text is written only for non-null values, but the Group uses isNullOrBlank. A blank name
        // still sets the text while its row stays hidden, and null leaves any older text in place,
        // also hidden.
        if (guestOrganizationNameText != null) {
            ui.guestOrganizationName.text = guestOrganizationNameText
        }
        ui.guestOrganizationNameGroup.setVisible(
            !guestOrganizationNameText.isNullOrBlank()
        )

        // The label switches between the guest-organization and organization strings on isGuest,
        // independent of whether a name is present.
        ui.organizationNameTitle.text = if (employeeInfo.isGuest) {
            ui.root.resources.getString(R.string.msg_employee_guest_organization)
        } else {
            ui.root.resources.getString(R.string.msg_employee_organization)
        }
        val organizationNameText = employeeInfo.organizationName
        if (organizationNameText != null) {
            ui.organizationName.text = organizationNameText
        }
        ui.organizationNameGroup.setVisible(
            !organizationNameText.isNullOrBlank()
        )

        val departmentText = employeeInfo.department
        // Every row below follows one pattern: the Group hides for null or blank values, and text
        // plus click listener are set only when the value is non-null.
        ui.departmentGroup.setVisible(!departmentText.isNullOrBlank())
        if (departmentText != null) {
            ui.department.text = departmentText
        }

        val positionText = employeeInfo.position
        ui.positionGroup.setVisible(!positionText.isNullOrBlank())
        if (positionText != null) {
            ui.position.text = positionText
        }

        val staffLoginText = employeeInfo.staffLogin
        ui.staffLoginGroup.setVisible(!staffLoginText.isNullOrBlank())
        if (staffLoginText != null) {
            ui.staffLogin.text = staffLoginText
            // The listener captures this emission's login, so a later emission with a new login
            // sets a new listener.
            ui.staffLogin.setOnClickListener {
                openStaffProfile(staffLoginText)
            }
        }

        val emailText = employeeInfo.email
        ui.emailGroup.setVisible(!emailText.isNullOrBlank())
        if (emailText != null) {
            ui.email.text = emailText
            ui.email.setOnClickListener {
                IntentUtils.sendEmail(
                    ui.context,
                    emailText,
                    R.string.messaging_email_chooser_title
                )
            }
        }

        val phoneText = employeeInfo.phone
        ui.phoneGroup.setVisible(!phoneText.isNullOrBlank())
        if (phoneText != null) {
            ui.phone.text = phoneText
            ui.phone.setOnClickListener {
                // Tapping a phone number copies it rather than dialing.
                IntentUtils.copyText(ui.context, phoneText)
            }
        }

        val workPhoneText = employeeInfo.workPhone
        ui.workPhoneGroup.setVisible(!workPhoneText.isNullOrBlank())
        if (workPhoneText != null) {
            ui.workPhone.text = workPhoneText
            ui.workPhone.setOnClickListener {
                IntentUtils.copyText(ui.context, workPhoneText)
            }
        }
    }
}
