/*
 * Marker interface that adds no members to Communication; ProductBottomSheetCommunication
 * implements it.
 */
package com.lanvivan.feature.crm_communication.model.communication

interface BottomSheetCommunication : Communication
