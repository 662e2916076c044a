/*
 * Bottom-sheet communications combine the Communication contract with title and close-button
 * capabilities, and both bottom-sheet data classes share this one type.
 */
package com.lanvivan.feature.crmCommunication.api.domain.model.communication.bottomSheet

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.CloseButtonFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.common.functional.TitleFunctional
import com.lanvivan.feature.crmCommunication.api.domain.model.communication.Communication

interface BottomSheetCommunication : Communication, TitleFunctional, CloseButtonFunctional
