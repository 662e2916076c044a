/*
 * Wraps ValueConverter.toBigInteger as an (Any) -> BigInteger? function object, forwarding each
 * call unchanged.
 */
package app.conversion

import app.dalsania.convert.ValueConverter
import java.math.BigInteger

public class ToBigIntegerRefSh(
  private val receiver: ValueConverter
) : Function1<Any, BigInteger?> {
  public override fun invoke(value: Any): BigInteger? = receiver.toBigInteger(value)
}
