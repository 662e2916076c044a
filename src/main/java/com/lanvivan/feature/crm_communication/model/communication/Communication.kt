/*
 * The shared contract for communication models: ids, texts, close controls, an optional primary
 * button and a template id. It extends BaseCommunication and Parcelable.
 */
package com.lanvivan.feature.crm_communication.model.communication

import android.os.Parcelable

import com.lanvivan.feature.crm_communication.model.communication.common.CrmButton

import base.BaseCommunication

import components.ButtonBaseLayout
import components.CloseButton

interface Communication : BaseCommunication, Parcelable {
    val id: String
    val consumer: String
    val title: String
    val subtitle: String
    val closeButton: CloseButton?
    val systemClose: ButtonBaseLayout
    val primaryButton: CrmButton?
    val templateId: String
}
