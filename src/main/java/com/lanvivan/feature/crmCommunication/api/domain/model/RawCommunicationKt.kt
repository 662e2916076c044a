/*
 * Maps GraphQL response data and content fragments into RawCommunication values.
 */
@file:JvmName("RawCommunicationKt")

package com.lanvivan.feature.crmCommunication.api.domain.model

import graphql.CommunicationResponse

import fragment.CommunicationContent

fun CommunicationResponse.Data.toDomain(): RawCommunication {
    // A null communication or null content gives NoCommunication instead of failing; otherwise the
    // content fragment is mapped field by field.
    return communication
        ?.content
        ?.toDomain() ?: RawCommunication.NoCommunication
}

fun CommunicationContent.toDomain(): RawCommunication.Content = RawCommunication.Content(
    uuid = this.uuid,
    consumer = this.consumer,
    payload = this.payload,
    templateId = this.templateId,
)
