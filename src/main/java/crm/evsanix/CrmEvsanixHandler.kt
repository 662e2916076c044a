package crm.evsanix

import com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix.EvsanixCommunication

/**
 * Gets a layout communication ready before it is shown: parses its layout and loads the images it
 * needs. The result tells whether that worked.
 */
interface CrmEvsanixHandler {

    suspend fun preload(evsanixCommunication: EvsanixCommunication): Result<Unit>
}
