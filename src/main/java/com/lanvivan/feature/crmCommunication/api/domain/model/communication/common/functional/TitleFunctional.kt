/*
 * Something that may carry a title; null means it has none.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional

interface TitleFunctional {
    val title: String?
}
