/*
 * Wraps ValueConverter.toString as an (Any) -> String? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToStringRefSb(
  private val receiver: ValueConverter
) : Function1<Any, String?> {
  public override fun invoke(value: Any): String? = receiver.toString(value)
}
