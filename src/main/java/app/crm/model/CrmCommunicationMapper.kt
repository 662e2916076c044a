package app.crm.model

import app.books2.NotificationFragment
import app.queries.CrmCommunicationQuery

/**
 * Always builds a value even though the return type allows null.
 */
fun NotificationFragment.toContent(): CrmCommunication.Content? {
    return CrmCommunication.Content(
        uuid = notificationPayloadId,
        consumer = consumer,
        payload = payload,
        templateId = templateId,
        feedbackToken = feedbackToken
    )
}

/**
 * A missing notification or fragment maps to NoCommunication, never null.
 */
fun CrmCommunicationQuery.Data.toCrmCommunication(): CrmCommunication =
    notification?.notificationFragment?.toContent() ?: CrmCommunication.NoCommunication
