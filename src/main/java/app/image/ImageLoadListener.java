/*
 * Adapts image-loading callbacks into two Kotlin functions supplied by the caller. On success, the
 * non-null bitmap goes to onLoaded. A failed load, or a completed load with a null bitmap, goes to
 * onFailed as a Throwable. Exactly one of the two functions runs for each callback received.
 */
package app.image;

import android.graphics.Bitmap;
import android.view.View;

import app.imageloading.BaseImageLoadingListener;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class ImageLoadListener extends BaseImageLoadingListener {
    /**
     * Passes the loaded bitmap to onLoaded; failures and a null bitmap go to onFailed.
     */
    public ImageLoadListener( final kotlin.jvm.functions.Function1 onLoaded,
                              final kotlin.jvm.functions.Function1 onFailed,
                              final String uri) {
        this.onLoaded = onLoaded;
        this.onFailed = onFailed;
        this.uri = uri;
    }

    final kotlin.jvm.functions.Function1 onLoaded;

    final kotlin.jvm.functions.Function1 onFailed;
    final String uri;

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // failReason may be null, and so may its cause. In either case a generic RuntimeException
        // is passed instead, so onFailed is never given null.
        final Throwable throwable = failReason != null ? failReason.getCause() : null;
        if (throwable == null) {
            onFailed.invoke(new RuntimeException("Unexpected error"));
        } else {
            onFailed.invoke(throwable);
        }

    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            onLoaded.invoke(loadedImage);
        } else {
            // The message uses the uri given to the constructor, not the imageUri passed to this
            // callback.
            onFailed.invoke(new RuntimeException("Loaded image is null, uri = " + uri));

        }

    }
}
