/*
 * Wraps ValueConverter.toLong as an (Any) -> Long? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToLongRefSg(
  private val receiver: ValueConverter
) : Function1<Any, Long?> {
  public override fun invoke(value: Any): Long? = receiver.toLong(value)
}
