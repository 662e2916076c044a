/*
 * Holds the employee-info block: it is built from msg_b_employee_info for the injected activity,
 * and every view is looked up once when the object is constructed. Most values come as a TextView
 * plus a Group. EmployeeInfoBrick writes the TextView and toggles the Group, so a row's label and
 * value hide together. The field names must match the layout's ids, or lookups fail.
 */
package messenger.profile.ui

import android.app.Activity
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import app.view.BaseViewHolder
import com.yandex.messaging.R
import javax.inject.Inject

internal class EmployeeInfoUi @Inject constructor(
    activity: Activity
) : BaseViewHolder(activity, R.layout.msg_b_employee_info) {

    /**
     * Keeps the layout's title unless the contact-profile experiment makes the brick set a
     * different string.
     */
    val sectionTitle: TextView = itemView.findViewById(R.id.section_title)
    /**
     * The brick sets this label to either the guest or the regular organization string.
     */
    val organizationNameTitle: TextView = itemView.findViewById(R.id.organization_name_title)
    val organizationName: TextView = itemView.findViewById(R.id.organization_name)
    val organizationNameGroup: Group = itemView.findViewById(R.id.organization_name_group)
    val guestOrganizationName: TextView = itemView.findViewById(R.id.guest_organization_name)
    val guestOrganizationNameGroup: Group =
        itemView.findViewById(R.id.guest_organization_name_group)
    val department: TextView = itemView.findViewById(R.id.department)
    val departmentGroup: Group = itemView.findViewById(R.id.department_group)
    val position: TextView = itemView.findViewById(R.id.position)
    val positionGroup: Group = itemView.findViewById(R.id.position_group)
    val staffLogin: TextView = itemView.findViewById(R.id.staff_login)
    val staffLoginGroup: Group = itemView.findViewById(R.id.staff_login_group)
    val email: TextView = itemView.findViewById(R.id.email)
    val emailGroup: Group = itemView.findViewById(R.id.email_group)
    val phone: TextView = itemView.findViewById(R.id.phone)
    val phoneGroup: Group = itemView.findViewById(R.id.phone_group)
    val workPhone: TextView = itemView.findViewById(R.id.work_phone)
    val workPhoneGroup: Group = itemView.findViewById(R.id.work_phone_group)
}
