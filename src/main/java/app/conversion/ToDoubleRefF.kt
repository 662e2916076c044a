package app.conversion

import app.dalsania.convert.ValueConverter

public class ToDoubleRefF(
  private val receiver: ValueConverter
) : Function1<Any, Double?> {
  public override fun invoke(value: Any): Double? = receiver.toDouble(value)
}
