/*
 * Models a CRM communication as either the NoCommunication object or a Content item, which also
 * acts as a FeatureItem through its uuid.
 */
package app.crm.model

import app.book.model.FeatureItem

sealed class CrmCommunication {

    data object NoCommunication : CrmCommunication()

    data class Content(
        override val uuid: String,
        val consumer: String,
        val payload: String,
        val templateId: String,
        val feedbackToken: String?,
    ) : CrmCommunication(), FeatureItem
}
