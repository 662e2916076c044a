/*
 * Wraps ValueConverter.toChar as an (Any) -> Char? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToCharRefSm(
  private val receiver: ValueConverter
) : Function1<Any, Char?> {
  public override fun invoke(value: Any): Char? = receiver.toChar(value)
}
