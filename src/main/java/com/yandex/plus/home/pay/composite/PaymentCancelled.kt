/*
 * Records that a payment was cancelled, holding the composite offer and the start reason, and it
 * can be stored through kotlinx serialization or an Android Parcel. writeToParcel writes the offer
 * first and then the reason's enum name. CREATOR must read them in that same order. Equality and
 * hashing cover both fields.
 */
package com.yandex.plus.home.pay.composite

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.core.paytrace.PlusPayOperation
import com.yandex.plus.pay.adapter.api.PlusPaySdkAdapter
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlin.jvm.JvmField

@Serializable
@SerialName("com.yandex.plus.home.pay.composite.CompositeNativePayButtonOperation.PaymentCancelled")
internal class PaymentCancelled(
  val offer: PlusPaySdkAdapter.CompositeOffer,
  val reason: CompositeNativePayButtonOperation.PaymentStartReason,
) : Parcelable, PlusPayOperation {
  override fun describeContents(): Int {
    return 0
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(offer, flags)
    // The reason is stored by its constant name rather than its ordinal, so reordering the enum
    // constants keeps parcels readable, but renaming a constant would make valueOf throw
    // IllegalArgumentException.
    dest.writeString(reason.name)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaymentCancelled) return false

    if (offer != other.offer) return false
    if (reason != other.reason) return false

    return true
  }

  override fun hashCode(): Int {
    var result = offer.hashCode()
    // This uses the usual 31-multiplier combination, so equal offer and reason pairs always give
    // the same hash, as equals requires.
    result = 31 * result + reason.hashCode()
    return result
  }

  override fun toString(): String {
    return "PaymentCancelled(offer=$offer, reason=$reason)"
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<PaymentCancelled> = object : Parcelable.Creator<PaymentCancelled> {
      override fun createFromParcel(parcel: Parcel): PaymentCancelled {
        // Both fields are non-null, so !! throws NullPointerException if the parcel yields a null
        // offer or a null reason string instead of building a half-empty object.
        return PaymentCancelled(
          parcel.readParcelable<PlusPaySdkAdapter.CompositeOffer>(PaymentCancelled::class.java.classLoader)!!,
          CompositeNativePayButtonOperation.PaymentStartReason.valueOf(parcel.readString()!!),
        )
      }

      override fun newArray(size: Int): Array<PaymentCancelled?> {
        return arrayOfNulls(size)
      }
    }
  }
}
