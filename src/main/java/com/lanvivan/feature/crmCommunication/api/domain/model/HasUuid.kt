/*
 * Anything identified by a uuid string, read through one shared property.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model

interface HasUuid {
    val uuid: String
}
