/*
 * Wraps ValueConverter.toBigDecimal as an (Any) -> BigDecimal? function object, forwarding each
 * call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter
import java.math.BigDecimal

public class ToBigDecimalRefSl(
  private val receiver: ValueConverter
) : Function1<Any, BigDecimal?> {
  public override fun invoke(value: Any): BigDecimal? = receiver.toBigDecimal(value)
}
