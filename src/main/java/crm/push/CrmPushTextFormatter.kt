/*
 * Builds push display text by joining the push's title and subtitle with a single space.
 */
package crm.push

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.berizaryad.CrmPush

internal object CrmPushTextFormatter {

    fun formatPushText(push: CrmPush): String {
        return "${push.title} ${push.subtitle}"
    }
}
