package diskspace

import android.app.Activity
import android.content.res.Resources
import app.imageloader.NumberRounding
import com.yandex.messaging.R
import javax.inject.Inject

/**
 * Форматирование размера в байтах с единицей измерения.
 * Единицы: кб (1024), мб (1024²), гб (1024³), тб (1024⁴).
 */
public class ByteSizeFormatter @Inject() constructor(
  private final val activity: Activity,
) {
  private final val resources: Resources = activity.resources

  /**
   * Binary units, so each step is 1024 times the previous one.
   */
  private final val kilobyte: Float = 1024f

  private final val megabyte: Float = kilobyte * kilobyte

  private final val gigabyte: Float = megabyte * kilobyte

  private final val terabyte: Float = gigabyte * kilobyte

  /** Вычисляет значение в подходящей единице измерения, округлённое до 2 знаков. */
  public final fun scaledValue(bytes: Long): Float {
    // Comparisons are strict, so an exact boundary stays in the smaller unit. For example, 1048576
    // bytes gives 1024.0 kb, and 512 bytes gives 0.5 kb, since anything below a megabyte uses
    // kilobytes.
    return NumberRounding.round(bytes.toFloat() / (bytes.toFloat().let { input ->
      if (input > terabyte) terabyte else if (input > gigabyte) gigabyte else if (input > megabyte) megabyte else kilobyte
    }), 2)
  }

  public final fun formatSize(bytes: Long): String {
    // The suffix uses the same thresholds as scaledValue, so the number and the unit always agree.
    return scaledValue(bytes).toString() + " " + unitSuffix(bytes)
  }

  /** Возвращает строковое обозначение единицы измерения для указанного числа байтов. */
  public final fun unitSuffix(bytes: Long): String {
    return (if (bytes.toFloat() > terabyte) resources.getString(R.string.tb) else if (bytes.toFloat() > gigabyte) resources.getString(R.string.gb) else if (bytes.toFloat() > megabyte) resources.getString(R.string.mb) else resources.getString(R.string.kb))
  }
}
