/*
 * Holds UI options for a payment flow and carries them between Android components as a Parcelable.
 * Instances come from Builder, usually through the companion build DSL, which starts from defaults
 * and applies a lambda. equals and hashCode compare every field, so configurations with the same
 * values are interchangeable. writeToParcel and CREATOR must write and read the fields in exactly
 * the same order.
 */
package com.yandex.plus.pay.ui.core.api.config

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.pay.api.model.SyncType
import com.yandex.plus.pay.ui.core.api.ScreenToSkip

public class BelveRenUIPaymentConfiguration(
    public val screensToSkip: Set<ScreenToSkip>,
    public val upsalesEnabled: Boolean,
    public val familyInviteEnabled: Boolean,
    public val collectContactsEnabled: Boolean,
    public val paymentMethodId: String?,
    public val preferredPaymentFlow: PlusPreferredPaymentFlow
) : Parcelable {

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int = 0

    /**
     * Compares all six fields by value; this field list must stay in step with hashCode and
     * toString.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BelveRenUIPaymentConfiguration) return false
        if (screensToSkip != other.screensToSkip) return false
        if (upsalesEnabled != other.upsalesEnabled) return false
        if (familyInviteEnabled != other.familyInviteEnabled) return false
        if (collectContactsEnabled != other.collectContactsEnabled) return false
        if (paymentMethodId != other.paymentMethodId) return false
        if (preferredPaymentFlow != other.preferredPaymentFlow) return false
        return true
    }

    /**
     * Combines the fields with the usual multiply-by-31 scheme, counting a null paymentMethodId as
     * 0, so equal configurations give equal hashes.
     */
    override fun hashCode(): Int {
        var result = screensToSkip.hashCode()
        result = 31 * result + upsalesEnabled.hashCode()
        result = 31 * result + familyInviteEnabled.hashCode()
        result = 31 * result + collectContactsEnabled.hashCode()
        result = 31 * result + (paymentMethodId?.hashCode() ?: 0)
        result = 31 * result + preferredPaymentFlow.hashCode()
        return result
    }

    override fun toString(): String {
        return "BelveRenUIPaymentConfiguration(" +
            "screensToSkip=$screensToSkip, " +
            "upsalesEnabled=$upsalesEnabled, " +
            "familyInviteEnabled=$familyInviteEnabled, " +
            "collectContactsEnabled=$collectContactsEnabled, " +
            "paymentMethodId=$paymentMethodId, " +
            "preferredPaymentFlow=$preferredPaymentFlow" +
            ")"
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Writes the set as a count followed by each enum name; for example, {SUCCESS} becomes 1
        // and then "SUCCESS".
        dest.writeInt(screensToSkip.size)
        screensToSkip.forEach { dest.writeString(it.name) }
        // Booleans are written as the ints 1 or 0, and any non-zero value is read back as true.
        dest.writeInt(if (upsalesEnabled) 1 else 0)
        dest.writeInt(if (familyInviteEnabled) 1 else 0)
        dest.writeInt(if (collectContactsEnabled) 1 else 0)
        dest.writeString(paymentMethodId)
        // The flow serialises itself last, and CREATOR calls the flow's own creator at the same
        // point when reading.
        preferredPaymentFlow.writeToParcel(dest, flags)
    }

    /**
     * Mutable collector of options. Fields that are not set keep their defaults: nothing is
     * skipped, upsales, family invite and contact collection are enabled, and there is no payment
     * method id.
     */
    public class Builder {

        private val screensToSkip: MutableSet<ScreenToSkip> = mutableSetOf()
        private var syncTypes: Set<SyncType> = SyncType.all()
        private var upsalesEnabled: Boolean = true
        private var familyInviteEnabled: Boolean = true
        private var collectContactsEnabled: Boolean = true
        private var paymentMethodId: String? = null
        private var preferredPaymentFlow: PlusPreferredPaymentFlow = PlusPreferredPaymentFlow.DEFAULT

        /**
         * Returns the same builder, so calls can be chained or used inside the build lambda.
         */
        public fun setPreferredPaymentFlow(preferredPaymentFlow: PlusPreferredPaymentFlow): Builder = apply {
            this.preferredPaymentFlow = preferredPaymentFlow
        }

        /**
         * Creates a new configuration from the builder's current field values.
         */
        public fun build(): BelveRenUIPaymentConfiguration {
            return BelveRenUIPaymentConfiguration(
                screensToSkip = screensToSkip,
                upsalesEnabled = upsalesEnabled,
                familyInviteEnabled = familyInviteEnabled,
                collectContactsEnabled = collectContactsEnabled,
                paymentMethodId = paymentMethodId,
                preferredPaymentFlow = preferredPaymentFlow,
            )
        }
    }

    public companion object {
        /**
         * JvmField exposes CREATOR as a static field, which is where Android's Parcelable
         * machinery looks it up by name.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<BelveRenUIPaymentConfiguration> = object : Parcelable.Creator<BelveRenUIPaymentConfiguration> {
            // Reads the fields in writeToParcel's order. The range end is read once, so the loop
            // consumes exactly the written number of names, and valueOf throws on an unknown name.
            override fun createFromParcel(parcel: Parcel): BelveRenUIPaymentConfiguration =
                BelveRenUIPaymentConfiguration(
                    screensToSkip = (0 until parcel.readInt()).map { ScreenToSkip.valueOf(parcel.readString()!!) }.toSet(),
                    upsalesEnabled = parcel.readInt() != 0,
                    familyInviteEnabled = parcel.readInt() != 0,
                    collectContactsEnabled = parcel.readInt() != 0,
                    paymentMethodId = parcel.readString(),
                    preferredPaymentFlow = PlusPreferredPaymentFlow.CREATOR.createFromParcel(parcel),
                )

            // Returns an array of nulls for the framework to fill.
            override fun newArray(size: Int): Array<BelveRenUIPaymentConfiguration?> = arrayOfNulls(size)
        }

        /**
         * Builder DSL: for example, build { setPreferredPaymentFlow(flow) } creates a Builder,
         * runs the lambda on it, then builds. Because the function is inline, the lambda is not
         * allocated.
         */
        public inline fun build(
            builder: Builder.() -> Unit
        ): BelveRenUIPaymentConfiguration {
            return Builder().apply(builder).build()
        }
    }
}
