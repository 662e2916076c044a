package com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication
import capabilities.BackgroundStyled
import capabilities.TitleCommunication

/**
 * Common contract for bottom sheet communications: a communication that also carries a title and a
 * background style.
 */
interface BottomSheetCommunication : Communication, TitleCommunication, BackgroundStyled
