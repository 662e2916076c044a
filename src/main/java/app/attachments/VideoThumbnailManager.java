/*
 * Shows video thumbnails in ImageViews using an ImageManager cache keyed by a flattened form of
 * the video Uri's path. On a cache hit the bitmap is set at once on the calling thread. On a miss
 * the work moves to AsyncTask's thread pool, where the video is looked up in MediaStore by file
 * path. A matching row gives the stored thumbnail; with no match, a thumbnail is generated from
 * the file. The result is then cached under the same key and bound to the view through the image
 * manager.
 */
package app.attachments;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.BaseColumns;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.yandex.images.ImageManager;
import com.yandex.images.ImageResult;

import logging.Logger2;

public class VideoThumbnailManager {
    private final Context context;
    private final ImageManager imageManager;

    public VideoThumbnailManager(Context context, ImageManager im) {
        // Keeps the application context, so a shorter-lived Context passed in is not retained by
        // this manager.
        this.context = context.getApplicationContext();
        this.imageManager = im;
    }

    /**
     * Drops one leading slash and replaces every remaining slash with an underscore, e.g.
     * /storage/a/b.mp4 becomes storage_a_b.mp4. A Uri without a path uses its whole string form
     * instead.
     */
    private static String pathKey(Uri mediaUri) {
        String path = mediaUri.getPath();

        if (path == null) {
            return mediaUri.toString().replaceAll("/", "_");
        }

        if (path.startsWith("/")) {
            path = path.substring(1);
        }

        return path.replaceAll("/", "_");
    }

    /**
     * Returns the _ID of the first external MediaStore video whose _data column equals the Uri's
     * path. It returns -1 when the query gives null or no row matches.
     */
    private long findVideoId(Uri videoUri) {
        long videoId = -1;
        Cursor cursor = context.getContentResolver()
                .query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        new String[] {
                                BaseColumns._ID
                        },
                        "_data = ?",
                        new String[]{
                                videoUri.getPath()
                        },
                        null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    videoId = cursor.getLong(0);
                }
            } catch (Throwable throwable) {
                try {
                    cursor.close();
                } catch (Throwable throwable1) {
                    throwable.addSuppressed(throwable1);
                }
                throw throwable;
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return videoId;
    }

    public void loadThumbnail(Uri videoUri, ImageView imageView) {
        String pathKey = pathKey(videoUri);
        ImageResult imageResult
                = imageManager.loadCached(pathKey).getResult();
        if (imageResult != null) {
            imageView.setImageBitmap(imageResult.getBitmap());
            return;
        }
        AsyncTask.THREAD_POOL_EXECUTOR.execute(() -> {
            long videoId = findVideoId(videoUri);
            Bitmap thumbnail;
            // -1 means no MediaStore row exists, so the thumbnail is generated straight from the
            // file path. Otherwise the stored thumbnail for that id is requested.
            if (videoId == -1) {
                thumbnail = ThumbnailUtils.createVideoThumbnail(videoUri.getPath(),
                        1);
            } else {
                ContentResolver contentResolver = context.getContentResolver();
                thumbnail = MediaStore.Video.Thumbnails.getThumbnail(contentResolver, videoId, 1, null);
            }
            if (thumbnail == null) {
                Logger2.warn("VideoThumbnailManager",
                        "Failed to create video thumbnail");
            } else {
                // Caching under the same key lets later loadThumbnail calls for this Uri take the
                // synchronous cache path.
                imageManager.cacheBitmap(thumbnail, pathKey, false);
                imageManager.loadCached(pathKey).getUriForView(imageView);
            }
        });
    }
}
