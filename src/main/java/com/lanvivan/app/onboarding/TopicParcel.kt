/*
 * Lets a Topic travel in a Parcel as one Java-serialized value. CREATOR reads back exactly what
 * writeToParcel wrote, so both sides must stay in the same order.
 */
package com.lanvivan.app.onboarding

import android.os.Parcel
import android.os.Parcelable
import com.lanvivan.core.model.Topic

data class TopicParcel(
    val topic: Topic
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopicParcel> = object : Parcelable.Creator<TopicParcel> {
            override fun createFromParcel(parcel: Parcel): TopicParcel {
                // A missing or differently typed value makes this non-null cast throw rather than
                // yield a TopicParcel.
                return TopicParcel(parcel.readSerializable() as Topic)
            }

            override fun newArray(size: Int): Array<TopicParcel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeSerializable(topic)
    }
}
