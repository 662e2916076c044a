/*
 * Renders single emoji off the main thread into paint, metrics and span bundles, kept in one
 * LruCache that all load tasks share and keyed by the emoji string. loadDrawable starts one
 * AsyncTask per request and returns it as a Subscription2. The task checks the cache; otherwise it
 * lets EmojiCompat turn the text into one EmojiSpan, sizes it, stores it and hands it to the
 * callback on the main thread. Closing the subscription cancels the task and drops the callback.
 */
package com.yandex.messaging.internal.view.input.emojipanel;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.text.Spannable;
import android.util.DisplayMetrics;
import android.util.LruCache;

import androidx.emoji2.text.EmojiCompat;
import androidx.emoji2.text.EmojiSpan;

import com.yandex.messaging.AppResources;

import subscriptions.Subscription2;

import java.util.Objects;

import javax.inject.Inject;

public class EmojiDrawableCache {

    private final LruCache lruCache;

    @Inject
    EmojiDrawableCache(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        // The limit is twice the emoji view size times the longer screen side; for example, 40 px
        // and 2000 px give 2 * 40 * 2000 = 160000.
        lruCache = new LruCache((int) (
                2 * resources.getDimension(AppResources.dimen.emoji_view_size) *
                        Math.max(displayMetrics.widthPixels, displayMetrics.heightPixels)));
    }

    public Subscription2 loadDrawable(EmojiDrawableCallback callback, String emoji, int size) {
        EmojiDrawableLoadTask asyncTask = new EmojiDrawableLoadTask(callback, lruCache, size, emoji);
        // execute must be called on the main thread; the returned task is the caller's handle for
        // close.
        asyncTask.execute((Void)null);
        return asyncTask;
    }

    public static class EmojiDrawable2 {

        public final Paint paint;
        public final Paint.FontMetricsInt metrics;
        public final EmojiSpan span;

        private EmojiDrawable2(Paint paint, Paint.FontMetricsInt metrics, EmojiSpan span) {
            this.paint = paint;
            this.metrics = metrics;
            this.span = span;
        }
    }

    private static final class EmojiDrawableLoadTask extends AsyncTask<Void, Void, EmojiDrawable2> implements Subscription2 {

        private final LruCache cache;
        private final int size;
        private EmojiDrawableCallback callback;
        private String emoji;

        private EmojiDrawableLoadTask(EmojiDrawableCallback callback, LruCache cache, int size, String emoji) {
            this.callback = callback;
            this.cache = cache;
            this.size = size;
            this.emoji = emoji;
        }

        private EmojiDrawable2 createDrawable(EmojiSpan span) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
            paint.setTextAlign(Paint.Align.LEFT);
            Paint.FontMetricsInt fm = new Paint.FontMetricsInt();

            paint.setTextSize(size);
            // Measures at the requested size first to learn the line height the font gives.
            span.getSize(paint, null, 0, 0, fm);

            // Scale emoji to fit into view size
            float scale = (float) size / Math.abs(fm.descent - fm.ascent);
            // For example, size 36 with a measured height of 48 gives scale 0.75 and text size 27,
            // so the line height comes to about 36; the second getSize then refreshes fm for that
            // size.
            paint.setTextSize((int) (size * scale));
            span.getSize(paint, null, 0, 0, fm);
            return new EmojiDrawable2(paint, fm, span);
        }

        protected EmojiDrawable2 loadInBackground(Void... params) {
            if (isCancelled()) {
                return null;
            }

            EmojiDrawable2 drawable = (EmojiDrawable2) cache.get(emoji);
            if (drawable != null) {
                return drawable;
            }

            CharSequence text = EmojiCompat.get().process(emoji);
            if (!(text instanceof Spannable)) {
                // A null result still reaches the callback, which then has nothing to show.
                return null;
            }
            EmojiSpan[] spans = ((Spannable) text).getSpans(0, emoji.length(), EmojiSpan.class);

            EmojiSpan emojiSpan = (spans.length == 1) ? spans[0] : null;
            if (emojiSpan == null) {
                // Text is not a single emoji
                return null;
            }

            drawable = createDrawable(emojiSpan);
            cache.put(emoji, drawable);
            return drawable;
        }

        protected void deliverResult(EmojiDrawable2 drawable) {
            Objects.requireNonNull(callback);
            callback.onDrawableLoaded(drawable);
            // Cleared after delivery so the finished task holds no reference to the callback.
            callback = null;
        }

        @Override
        public void close() {
            // After cancel, AsyncTask calls onCancelled instead of onPostExecute, so deliverResult
            // does not run for a closed task; false lets a background step that is already running
            // finish.
            cancel(false);
            callback = null;
        }

        @Override
        protected EmojiDrawable2 doInBackground(Void... params) {
            return loadInBackground(params);
        }

        @Override
        protected void onPostExecute(EmojiDrawable2 drawable) {
            deliverResult(drawable);
        }
    }

    public interface EmojiDrawableCallback {

        void onDrawableLoaded(EmojiDrawable2 drawable);
    }
}
