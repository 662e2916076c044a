/*
 * Holds a subscription's configuration, product list and optional error as a sealed interface with
 * two data-class variants: a plain one and one that also carries a story id. Each variant is both
 * kotlinx-serializable and Parcelable. Writing puts the config, the product count, each product
 * and the error into the parcel, with the story id last for the stories variant. Each CREATOR
 * reads these back in exactly that order, so any change to a writeToParcel must be made in the
 * matching reader too.
 */
package com.yandex.plus.home.subscription.product

import android.os.Parcel
import android.os.Parcelable
import com.yandex.plus.home.repository.api.model.webconfig.SubscriptionConfiguration
import com.yandex.plus.home.subscription.common.SubscriptionInfoError

sealed interface SubscriptionInfo : SubscriptionInfoBase, Parcelable {

    override val config: SubscriptionConfiguration?

    val products: List<SubscriptionProduct>

    val error: SubscriptionInfoError?

    @kotlinx.serialization.Serializable
    data class HomeSubscriptionInfo(
        override val config: SubscriptionConfiguration?,
        override val products: List<SubscriptionProduct>,
        override val error: SubscriptionInfoError?,
    ) : SubscriptionInfo {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<HomeSubscriptionInfo> {
                override fun createFromParcel(parcel: Parcel): HomeSubscriptionInfo {
                    return HomeSubscriptionInfo(
                        config = parcel.readParcelable(HomeSubscriptionInfo::class.java.classLoader),
                        // Elements are taken as read, without a null check.
                        products = @Suppress("UNCHECKED_CAST") (List(parcel.readInt()) {
                            // List(n) runs this lambda n times in index order, so it consumes
                            // exactly as many entries as the writer counted. For example, a count
                            // of 2 reads two parcelables, and a count of 0 yields an empty list.
                            parcel.readParcelable<SubscriptionProduct>(HomeSubscriptionInfo::class.java.classLoader)
                        } as List<SubscriptionProduct>),
                        error = parcel.readParcelable(HomeSubscriptionInfo::class.java.classLoader)
                    )
                }

                // Returns an array of the requested size with every slot null.
                override fun newArray(size: Int) = arrayOfNulls<HomeSubscriptionInfo>(size)
            }
        }

        // Zero reports that no special objects such as file descriptors are flattened into the
        // parcel.
        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(config, flags)
            // The count goes before the elements so that the reader knows how many parcelables
            // follow.
            out.writeInt(products.size)
            products.forEach { product -> out.writeParcelable(product, flags) }
            out.writeParcelable(error, flags)
        }
    }

    @kotlinx.serialization.Serializable
    data class StoriesSubscriptionInfo(
        override val config: SubscriptionConfiguration?,
        override val products: List<SubscriptionProduct>,
        override val error: SubscriptionInfoError?,
        val storyId: String
    ) : SubscriptionInfo {

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<StoriesSubscriptionInfo> {
                override fun createFromParcel(parcel: Parcel): StoriesSubscriptionInfo {
                    return StoriesSubscriptionInfo(
                        config = parcel.readParcelable(StoriesSubscriptionInfo::class.java.classLoader),
                        // Elements are taken as read, without a null check.
                        products = @Suppress("UNCHECKED_CAST") (List(parcel.readInt()) {
                            parcel.readParcelable<SubscriptionProduct>(StoriesSubscriptionInfo::class.java.classLoader)
                        } as List<SubscriptionProduct>),
                        error = parcel.readParcelable(StoriesSubscriptionInfo::class.java.classLoader),
                        storyId = parcel.readString()!!,
                    )
                }

                override fun newArray(size: Int) = arrayOfNulls<StoriesSubscriptionInfo>(size)
            }
        }

        override fun describeContents(): Int = 0

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeParcelable(config, flags)
            out.writeInt(products.size)
            products.forEach { product -> out.writeParcelable(product, flags) }
            out.writeParcelable(error, flags)
            // The story id is written after the error because the reader reads it last.
            out.writeString(storyId)
        }
    }
}
