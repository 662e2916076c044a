/*
 * Wraps ValueConverter.toFloat as an (Any) -> Float? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToFloatRefSi(
  private val receiver: ValueConverter
) : Function1<Any, Float?> {
  public override fun invoke(value: Any): Float? = receiver.toFloat(value)
}
