/*
 * Provides a sample avatar for Compose previews. A composition local holds a drawable resource id
 * taken from avatarDrawableId. Two helpers read that local, pass it through
 * PreviewUtilsKt.takeIfPreview, and build either a painter or an image from a non-null id,
 * returning null otherwise. Each helper's body sits between composer.t and composer.q, and uses
 * the same key it gives to ComposerKt.R.
 */
package app.compose.preview;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import coil3.n_2;
import coil3.t_2;

import com.lanvivan.core.ui.UiResources;
import com.lanvivan.core.ui.compose.utils.PreviewUtilsKt;

import h.a_2;

import ui.shapes.d_2;

public abstract class SampleAvatar {
  /**
   * Built by CompositionLocalKt.f from a lambda that returns avatarDrawableId.
   */
  private static final ProvidableCompositionLocal avatarState = CompositionLocalKt.f(() -> avatarDrawableId());

  private static final Integer avatarDrawableId() {
    return UiResources.drawable.sample_avatar;
  }

  public static final ProvidableCompositionLocal getAvatarState() {
    return avatarState;
  }

  /**
   * Reads avatarState with composer.G and passes the value to takeIfPreview. A null result returns
   * null; otherwise the id and the composer go to v0.d_2.c, and its result is returned.
   */
  public static final d_2 previewPainter(Composer composer, int i) {
    d_2 painter;
    composer.t(-96041304);
    // ComposerKt.R and ComposerKt.Q run only when ComposerKt.J() is true, one before the body and
    // one after it.
    if (ComposerKt.J()) {
      ComposerKt.R(-96041304, i, -1, "com.lanvivan.core.ui.compose.utils.sample.previewPainter (SampleAvatar.kt:17)");
    }
    Integer num = (Integer)PreviewUtilsKt.takeIfPreview(composer.G(avatarState), composer, 0);
    if(num == null) {
      painter = null;
    } else {
      painter = v0.d_2.c(num.intValue(), composer, 0);
    }
    if (ComposerKt.J()) {
      ComposerKt.Q();
    }
    composer.q();
    return painter;
  }

  /**
   * Does the same lookup as previewPainter. The id is then given to a_2.b together with the
   * Context read from the composer. A null drawable returns null; otherwise the result of t_2.c is
   * returned.
   */
  public static final n_2 previewImage(Composer composer, int i) {
    n_2 imageBitmap;
    composer.t(-748749144);
    if (ComposerKt.J()) {
      ComposerKt.R(-748749144, i, -1, "com.lanvivan.core.ui.compose.utils.sample.previewImage (SampleAvatar.kt:20)");
    }
    Integer num = (Integer)PreviewUtilsKt.takeIfPreview(composer.G(avatarState), composer, 0);
    if(num == null) {
      imageBitmap = null;
    } else {
      int intValue = num.intValue();
      Drawable drawable = a_2.b((Context)composer.G(AndroidCompositionLocals_androidKt.g()), intValue);
      if(drawable == null) {
        imageBitmap = null;
      } else {
        imageBitmap = t_2.c(drawable);
      }
    }
    if (ComposerKt.J()) {
      ComposerKt.Q();
    }
    composer.q();
    return imageBitmap;
  }
}
