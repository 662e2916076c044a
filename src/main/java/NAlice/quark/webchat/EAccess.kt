/*
 * Declares a separate enum type with the same constants and wire numbers as
 * NAlice.platform.utils.EAccess. Its ADAPTER decodes through fromValue and treats A_PUBLIC as the
 * proto2 identity value.
 */
package NAlice.quark.webchat

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

public enum class EAccess(
  override val `value`: Int,
) : WireEnum {
  A_PUBLIC(0),
  A_PRIVATE_REQUEST(1),
  A_PRIVATE_RESPONSE(2),
  A_PRIVATE_EVENTLOG(4),
  ;

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<EAccess> = object : EnumAdapter<EAccess>(EAccess::class,
        Syntax.PROTO_2, A_PUBLIC) {
      override fun fromValue(`value`: Int): EAccess? = EAccess.fromValue(`value`)
    }

    @JvmStatic
    public fun fromValue(`value`: Int): EAccess? = when (value) {
      0 -> A_PUBLIC
      1 -> A_PRIVATE_REQUEST
      2 -> A_PRIVATE_RESPONSE
      4 -> A_PRIVATE_EVENTLOG
      else -> null
    }
  }
}
