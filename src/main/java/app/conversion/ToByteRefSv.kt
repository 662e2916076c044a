/*
 * Wraps ValueConverter.toByte as an (Any) -> Byte? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToByteRefSv(
  private val receiver: ValueConverter
) : Function1<Any, Byte?> {
  public override fun invoke(value: Any): Byte? = receiver.toByte(value)
}
