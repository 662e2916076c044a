/*
 * Replaces the image in errorIconView with a tinted disk error icon when an image load fails.
 * onError acts only if ErrorIconPolicy accepts the error (a 4xx HTTP status or Banned, with
 * enabledFlag equal to 1) and isYaDiskIntegrationEnabled is true for experimentConfig.
 */
package diskspace

import android.widget.ImageView
import app.imageloader.DrawableLoader
import app.imageloader.isYaDiskIntegrationEnabled
import app.platform2.resolveInt
import app.platform2.withTint
import com.yandex.images.ImageError
import com.yandex.images.ImageLoadCallback
import com.yandex.messaging.R
import experiments.ExperimentConfig

public class ErrorIconBinder(
  private final val errorIconView: ImageView,
  private final val enabledFlag: Int?,
  private final val experimentConfig: ExperimentConfig,
) : ImageLoadCallback() {
  override public fun onError(error: ImageError) {
    if(ErrorIconPolicy.shouldShowErrorIcon(error, enabledFlag))
      if(experimentConfig.isYaDiskIntegrationEnabled()) {
        // CENTER keeps the icon at its own size, centred, instead of stretching it to the view.
        errorIconView.scaleType = ImageView.ScaleType.CENTER
        errorIconView.setImageDrawable(errorIconView.context.let { container ->
          DrawableLoader.load(container, R.drawable.msg_ic_yadisk_error).withTint(container.resolveInt(R.attr.messagingCommonIconsSecondaryColor))
        })
      }
  }
}
