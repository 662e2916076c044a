/*
 * Defines the serializable kinds of action the app can carry: a raw byte payload tied to an
 * optional dialog and session type, or a URL with optional extra parameters. Each kind overrides
 * equality and hashing so that instances with matching values compare equal, keeping equals and
 * hashCode over the same fields.
 */
package app.alice.action

import android.net.Uri
import com.yandex.quark.alice.AliceSessionType
import app.dialog.DialogId
import app.dialog.FolderId
import kotlinx.serialization.Serializable
import app.serialization2.UriSerializer
import app.capabilities.ExtraUrlParams

@Serializable
sealed interface Action2 {
    @Serializable
    class BinaryAction(

        val payload: ByteArray,

        val dialogId: DialogId? = null,

        val folderId: FolderId? = null,

        val sessionType: AliceSessionType = AliceSessionType.TEXT,
    ) : Action2 {

        // folderId takes no part in equality or the hash
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != BinaryAction::class.java) return false
            other as BinaryAction
            // Arrays compare by reference with ==, so the bytes are checked one by one; two
            // separate arrays both holding [1, 2] count as equal.
            if (!payload.contentEquals(other.payload)) return false
            return dialogId == other.dialogId && sessionType == other.sessionType
        }

        override fun hashCode(): Int {
            var result = payload.contentHashCode()
            // A null dialogId hashes to 0 through Kotlin's nullable hashCode.
            result = 31 * result + dialogId.hashCode()
            result = 31 * result + sessionType.hashCode()
            return result
        }
    }

    @Serializable
    class UrlAction(

        @Serializable(with = UriSerializer::class)
        val url: Uri,

        val extraUrlParams: ExtraUrlParams? = null,
    ) : Action2 {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other?.javaClass != UrlAction::class.java) return false
            other as UrlAction
            if (url != other.url) return false
            // When both sides are null, the extra parameters count as equal.
            return this.extraUrlParams == other.extraUrlParams
        }

        override fun hashCode(): Int {
            var result = url.hashCode()
            result = 31 * result + this.extraUrlParams.hashCode()
            return result
        }
    }
}
