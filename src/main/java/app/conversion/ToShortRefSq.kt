/*
 * Wraps ValueConverter.toShort as an (Any) -> Short? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToShortRefSq(
  private val receiver: ValueConverter
) : Function1<Any, Short?> {
  public override fun invoke(value: Any): Short? = receiver.toShort(value)
}
