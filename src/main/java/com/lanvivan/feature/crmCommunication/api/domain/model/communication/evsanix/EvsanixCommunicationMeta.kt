package com.lanvivan.feature.crmCommunication.api.domain.model.communication.evsanix

import android.os.Parcelable

/**
 * Sealed so every kind of EvsaNix metadata is known and must be Parcelable.
 */
sealed interface EvsanixCommunicationMeta : Parcelable
