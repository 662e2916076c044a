/*
 * Identifies a chat by an alias string. The alias also serves as its request id and as the only
 * key for equality, hashing and parceling. The visitor methods send each handler to its alias
 * branch.
 */
package com.yandex.messaging.internal

import android.os.Parcel
import android.os.Parcelable
import com.yandex.messaging.ChatAliasRequest
import com.yandex.messaging.ChatRequest
import java.io.IOException

class ChatAlias(private val alias: String) : ChatAliasRequest {
    override fun alias(): String = alias

    override val requestId: String get() = alias

    /**
     * Double dispatch: map, dispatch and matches each pass this instance to the handler's alias
     * case, so callers need no type checks.
     */
    override fun <T> map(handler: ChatRequest.ChatRequestVisitor<T>) = handler.visitAlias(this)

    @Throws(IOException::class)
    override fun dispatch(handler: ChatRequest.ChatRequestConsumer) = handler.visitAlias(this)

    override fun matches(handler: ChatRequest.ChatRequestFilter) = handler.visitAlias(this)

    /**
     * Throws IllegalArgumentException when the parcel yields a null string, so a ChatAlias never
     * holds a null alias.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("Parcel does not contain chat alias string")
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes only the alias, which matches the single readString in the parcel constructor.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(alias)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChatAlias) return false

        if (alias != other.alias) return false

        return true
    }

    override fun hashCode(): Int {
        return alias.hashCode()
    }

    override fun toString(): String {
        return "ChatAlias(alias=$alias)"
    }

    companion object {
        @JvmField
        val CREATOR = ChatAliasCreator()
    }

    class ChatAliasCreator : Parcelable.Creator<ChatAlias> {
        override fun createFromParcel(parcel: Parcel): ChatAlias {
            return ChatAlias(parcel)
        }

        override fun newArray(size: Int): Array<ChatAlias?> {
            return arrayOfNulls(size)
        }
    }
}
