/*
 * Wraps ValueConverter.toBoolean as an (Any) -> Boolean? function, forwarding each call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToBooleanRefSo(
  private val receiver: ValueConverter
) : Function1<Any, Boolean?> {
  public override fun invoke(value: Any): Boolean? = receiver.toBoolean(value)
}
