/*
 * Maps notification query results onto the CrmCommunication model by copying the fragment's fields
 * into Content.
 */
package app.crm.model

import app.books2.NotificationFragment
import app.queries.CrmCommunicationQuery

object CrmCommunicationMapper {

    fun toContent(fragment: NotificationFragment): CrmCommunication.Content? = with(fragment) {
        CrmCommunication.Content(
            uuid = notificationPayloadId,
            consumer = consumer,
            payload = payload,
            templateId = templateId,
            feedbackToken = feedbackToken
        )
    }

    /**
     * Falls back to NoCommunication when the data has no notification or the notification has no
     * fragment, so callers always get a value.
     */
    fun toCrmCommunication(data: CrmCommunicationQuery.Data): CrmCommunication =
        data.notification?.notificationFragment?.let(::toContent) ?: CrmCommunication.NoCommunication
}
