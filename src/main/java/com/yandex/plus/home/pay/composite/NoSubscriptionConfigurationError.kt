/*
 * Represents a payment operation that carries an optional composite subscription info, and it can
 * be stored through kotlinx serialization or an Android Parcel. The parcel form holds one value:
 * writeToParcel writes subscriptionInfo, and CREATOR reads it back with the same class loader.
 * Equality and hashing depend only on subscriptionInfo, so two instances with equal or both-null
 * info are interchangeable.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.home.subscription.composite.CompositeSubscriptionInfo
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

/**
 * The serial name is given explicitly, so the encoded type tag stays this exact string even if the
 * class is renamed or moved.
 */
@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.NoSubscriptionConfigurationError")
internal class NoSubscriptionConfigurationError(val subscriptionInfo: CompositeSubscriptionInfo?) : Parcelable, PlusPayOperation {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    // A null subscriptionInfo is written as a null marker, which readParcelable in CREATOR turns
    // back into null.
    dest.writeParcelable(subscriptionInfo, flags)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is NoSubscriptionConfigurationError) return false

    if (subscriptionInfo != other.subscriptionInfo) return false

    return true
  }

  override fun hashCode(): Int {
    // A null info hashes to 0, which matches equals treating two null infos as equal.
    return subscriptionInfo?.hashCode() ?: 0
  }

  override fun toString(): String {
    return "NoSubscriptionConfigurationError(subscriptionInfo=$subscriptionInfo)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<NoSubscriptionConfigurationError> = object : Parcelable.Creator<NoSubscriptionConfigurationError> {
      override fun createFromParcel(parcel: Parcel): NoSubscriptionConfigurationError {
        // There is no non-null assertion here because the constructor accepts null, unlike the
        // sibling operation that requires its offer.
        return NoSubscriptionConfigurationError(
          parcel.readParcelable<CompositeSubscriptionInfo>(NoSubscriptionConfigurationError::class.java.classLoader),
        )
      }

      override fun newArray(size: Int): Array<NoSubscriptionConfigurationError?> {
        return arrayOfNulls(size)
      }
    }
  }
}
