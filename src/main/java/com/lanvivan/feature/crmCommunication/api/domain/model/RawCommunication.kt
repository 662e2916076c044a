/*
 * Models a communication as either absent or present with its uuid, consumer, payload and template
 * id.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model


sealed class RawCommunication {

    data object NoCommunication : RawCommunication()

    /**
     * Also implements HasUuid through the overridden uuid.
     */
    data class Content(
        override val uuid: String,
        val consumer: String,
        val payload: String,
        val templateId: String,
    ) : RawCommunication(), HasUuid
}
