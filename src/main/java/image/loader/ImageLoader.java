package image.loader;

import app.image.display.ImageAware;

import kotlin.jvm.functions.Function1;

/**
 * Loads url into imageAware, reporting through onSuccess or onFailure.
 */
public interface ImageLoader {

    void load(String url, ImageAware imageAware, Function1 onSuccess, Function1 onFailure, boolean force);

    void setListener(ImageAware imageAware);

    void stop();

    String getKey();
}
