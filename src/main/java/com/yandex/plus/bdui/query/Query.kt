/*
 * Parcels a request made of a path, a multi-valued parameter map and an optional body. Writing
 * emits the path, the parameter count and key/list pairs, then delegates the body to
 * QueryBody.write. QueryCreator reads in that same order and hands the body back to
 * QueryBody.create, so the two QueryBody calls must stay symmetric.
 */
package com.yandex.plus.bdui.query

import android.os.Parcel
import android.os.Parcelable

public data class Query(
    val path: String,
    val params: Map<String, List<String>>,
    val body: Map<String, Any?>?
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(path)
        // Two params are written as 2, key1, list1, key2, list2.
        dest.writeInt(params.size)
        params.forEach {
            dest.writeString(it.key)
            dest.writeStringList(it.value)
        }
        QueryBody.write(body, dest, flags)
    }

    public companion object {

        @JvmField
        public val CREATOR: Parcelable.Creator<Query> = QueryCreator()
    }
}

public class QueryCreator : Parcelable.Creator<Query> {

    @Suppress("UNCHECKED_CAST")
    override fun createFromParcel(parcel: Parcel): Query {
        val path = parcel.readString()
        val paramsCount = parcel.readInt()
        val params = buildMap<String?, List<String?>?> {
            repeat(paramsCount) {
                put(parcel.readString(), parcel.createStringArrayList())
            }
        }
        val body = QueryBody.create(parcel)
        // The path!! throws if a null string was read, and the cast does not check keys or lists
        // for null.
        return Query(path!!, params as Map<String, List<String>>, body)
    }

    override fun newArray(size: Int): Array<Query?> {
        return arrayOfNulls(size)
    }
}
