/*
 * Loads the image at a URL into an ImageAware, with Bitmap success and Throwable failure callbacks
 * and a force flag. It also sets a listener on an ImageAware, stops, and exposes a key string.
 */
package image.loader;

import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.imageaware.ImageAware;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface ImageLoader {

    void load(String url, ImageAware imageAware, Function1<? super Bitmap, Unit> onSuccess, Function1<? super Throwable, Unit> onFailure, boolean force);

    void setListener(ImageAware imageAware);

    void stop();

    String getKey();
}
