/*
 * Exposes ValueConverter.toInt as an (Any) -> Int? function by plain delegation.
 */
package app.conversion

import app.dalsania.convert.ValueConverter

public class ToIntRefSr(
  private val receiver: ValueConverter
) : Function1<Any, Int?> {
  public override fun invoke(value: Any): Int? = receiver.toInt(value)
}
