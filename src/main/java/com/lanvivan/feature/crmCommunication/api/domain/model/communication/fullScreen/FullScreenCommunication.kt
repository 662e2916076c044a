package com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import traits.TitleCommunication

/**
 * A full-screen communication always has a title, through TitleCommunication.
 */
sealed interface FullScreenCommunication : Communication, TitleCommunication
