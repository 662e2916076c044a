package com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix

import android.os.Parcelable

/**
 * Metadata of an EvsaNix communication; each kind is Parcelable and names its UI type.
 */
interface EvsanixCommunicationMeta : Parcelable {
    val uiType: EvsanixCommunicationUiType
}
