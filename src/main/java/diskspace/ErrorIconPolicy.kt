package diskspace

import com.yandex.images.ImageError

public object ErrorIconPolicy {
  /**
   * Non-HTTP errors map to -1, and -1 / 100 is 0, so only Banned passes for them. A null flag
   * never passes.
   */
  public final fun shouldShowErrorIcon(error: ImageError, enabledFlag: Int?): Boolean {
    // Ошибка 4xx или Banned, и только при значении флага 1
    return (((error as? ImageError.HttpError)?.statusCode ?: -1) / 100 == 4 || error == ImageError.Banned) && enabledFlag == 1
  }
}
