package com.lanvivan.feature.crmCommunication.api.domain.model.communication.fullScreen

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.TitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

/**
 * A full-screen communication always has a title, through TitleFunctional.
 */
sealed interface FullScreenCommunication : Communication, TitleFunctional
