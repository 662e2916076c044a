/*
 * Coordinates image loading around a main-looper handler. HANDLE_SUBMIT messages dispatch
 * requests, which are served from the cache when possible and are otherwise registered against
 * their target and submitted to the Book. Finished LoadTasks come back as HANDLE_LOAD_TASK
 * messages. complete then delivers an in-memory bitmap at once, or decodes on the executor and
 * posts the outcome back to every waiting callback. The requests map from target to request lets
 * pause, remove and cancelFor stop in-flight work. A daemon thread watching the reference queue
 * turns collected references into HANDLE_CANCEL messages.
 */
package com.yandex.images;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.widget.ImageView;

import debug.Assertions;
import threading.NamedTask;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

public class ImageManagerImpl implements ImageManager {

    private final Context context;
    private final ExecutorService executor;
    private final Handler mainHandler;
    private final ImageCache cache;
    private final ImageCacheConfig config;
    private final ImageSourceListener sourceListener;
    private final SchemeDispatchingFetcher fetcher;
    private final Book book;

    /**
     * The cleanup thread casts every reference it takes from this queue to
     * ImageLoadRequest.IndentRulesValue, so only references of that type may be registered here.
     */
    private final ReferenceQueue referenceQueue = new ReferenceQueue();
    /**
     * Weak keys let a target be garbage collected without being unregistered. Iteration elsewhere
     * copies the values while holding this map's lock, as synchronizedMap requires for traversal.
     */
    final Map requests = Collections.synchronizedMap(new WeakHashMap());

    private final ReferenceCleanupThread cleanupThread;

    public ImageManagerImpl(Context context, NetworkInfoProvider networkInfoProvider, ExecutorService executorService, SchemeDispatchingFetcher imageFetcher, ImageCacheConfig config, ImageCache imageCache) {
        this.context = context;
        this.executor = executorService;
        this.config = config;
        // The handler is created before the Book because the Book is handed it in its constructor.
        this.mainHandler = new MainThreadHandler(this);
        this.cache = imageCache;
        this.book = new Book(context, networkInfoProvider, config, imageCache, mainHandler, new ImageExecutor());
        // Trimming is scheduled only when the memory cache is enabled; otherwise loaded sources
        // are reported to the NONE listener.
        if (config.isMemoryCacheEnabled()) {
            sourceListener = new TrimScheduler(imageCache, mainHandler, executorService);
        } else {
            sourceListener = ImageSourceListener.NONE;
        }
        this.fetcher = imageFetcher;

        // The cleanup thread starts in the constructor, so each manager instance owns one daemon
        // thread for its whole life.
        cleanupThread = new ReferenceCleanupThread(referenceQueue, mainHandler);
        cleanupThread.start();
    }

    ReferenceQueue getReferenceQueue() {
        return referenceQueue;
    }

    private static class MainThreadHandler extends Handler {
        private final ImageManagerImpl manager;

        MainThreadHandler(ImageManagerImpl manager) {
            super(Looper.getMainLooper());
            this.manager = manager;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // msg.obj carries a list of finished LoadTasks, and each is completed in list
                // order.
                case HANDLE_LOAD_TASK: {
                    List tasks = (List) msg.obj;
                    for (int i = 0, size = tasks.size(); i < size; i++) {
                        LoadTask task = (LoadTask) tasks.get(i);
                        manager.complete(task);
                    }
                    break;
                }
                // Cancellation is by the request's target through the request's own manager, so it
                // removes whatever request is currently registered for that target.
                case HANDLE_CANCEL: {
                    ImageLoadRequest request = (ImageLoadRequest) msg.obj;
                    request.manager.cancel(request.getTarget());
                    break;
                }
                case HANDLE_SUBMIT: {
                    List list = (List) msg.obj;
                    for (int i = 0, size = list.size(); i < size; i++) {
                        ImageLoadRequest request = (ImageLoadRequest) list.get(i);
                        request.manager.dispatch(request);
                    }
                    break;
                }
                // The request receives the shared Banned error directly.
                case HANDLE_BANNED: {
                    ImageLoadRequest request = (ImageLoadRequest) msg.obj;
                    request.deliverError(ImageError.Banned.INSTANCE);
                    break;
                }
                // Messages with an unrecognised what value are dropped after a warning.
                default:
                    Assertions.warn("Unknown handler message received: " + msg.what);
            }
        }
    }

    /**
     * Daemon thread that blocks on the reference queue and forwards each collected reference's
     * request to the handler as a cancel message.
     */
    private static class ReferenceCleanupThread extends Thread {

        private final ReferenceQueue queue;
        private final Handler handler;

        ReferenceCleanupThread(ReferenceQueue queue, Handler handler) {
            this.queue = queue;
            this.handler = handler;
            setDaemon(true);
            setName("imagesRefQueue");
        }

        @Override
        public void run() {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            while (true) {
                try {
                    // Waits at most 60 seconds. A null result means the timeout passed, so the
                    // message already obtained is recycled instead of sent.
                    ImageLoadRequest.IndentRulesValue ref = (ImageLoadRequest.IndentRulesValue) queue.remove(60000);
                    final Message msg = handler.obtainMessage();
                    if (ref != null) {
                        msg.what = HANDLE_CANCEL;
                        msg.obj = ref.request;
                        handler.sendMessage(msg);
                    } else {
                        msg.recycle();
                    }
                } catch (InterruptedException ignored) {
                    break;
                } catch (final Exception e){
                    handler.post(() -> {throw new RuntimeException(e);});
                    break;
                }

            }
        }
    }

    private void startLoad(ImageLoadRequest request) {
        book.submit(request);
    }

    /**
     * Cancelled requests are skipped, so a load that finishes after cancel never reaches its
     * target.
     */
    private static void deliverResult(ImageResult imageResult, ImageLoadRequest request) {
        if (request.isCancelled()) return;
        request.deliverResult(imageResult);
    }

    private static void deliverError(ImageError error, ImageLoadRequest request) {
        if (request.isCancelled()) return;
        // A null error is replaced with the Unknown error, so callbacks always receive a non-null
        // ImageError.
        request.deliverError(error != null ? error : ImageError.Unknown.INSTANCE);
    }

    private static void deliverResultToAll(List callbacks, ImageResult imageResult) {
        for (int i = 0, size = callbacks.size(); i < size; i++) {
            deliverResult(imageResult, (ImageLoadRequest) callbacks.get(i));
        }
    }

    private static void deliverErrorToAll(List callbacks, ImageError error) {
        for (int i = 0, size = callbacks.size(); i < size; i++) {
            deliverError(error, (ImageLoadRequest) callbacks.get(i));
        }
    }

    void dispatch(ImageLoadRequest loadRequest) {
        // Cache lookup with returnVideos set to true. A hit is delivered at once and never
        // registered, so there is nothing in requests to cancel for it.
        ImageResult result = getCachedResult(loadRequest.getRequest(), true);
        if (result != null) {
            deliverResult(result, loadRequest);
        } else {
            register(loadRequest);
        }
    }

    @Override
    public void pause() {
        // Values are copied under the map lock first, because cancel removes entries from requests
        // during the loop.
        List list;
        synchronized (requests) {
            list = new ArrayList(requests.values());
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            ImageLoadRequest request = (ImageLoadRequest) list.get(i);
            cancel(request.getTarget());
        }
    }

    @Override
    public void resume() {
        // Resuming clears the whole cache.
        cache.clear();
    }

    @Override
    public ImageRequestBuilder load(String url) {
        return new NetImageRequest(url, this);
    }

    @Override
    public void cacheBitmap(Bitmap bitmap, String url, boolean quality) {
        cache.putBitmap(url, bitmap, !quality);
    }

    @Override
    public ImageRequestBuilder loadCached(String url) {
        return new LocalImageRequest(context, this, url);
    }

    @Override
    public void cancelFor(ImageView view) {
        cancel(view);
    }

    @Override
    public void loadWithKey(final String mainKey, final String secondaryKey, boolean async) {
        // With async set, the copy runs on the executor and passes false as its last argument;
        // otherwise it runs on the caller's thread and passes true.
        if (async) {
            executor.execute(new NamedTask("store_image_on_disk") {
                @Override
                public void perform() {
                    cache.copy(mainKey, secondaryKey, false);
                }
            });
        } else {
            cache.copy(mainKey, secondaryKey, true);
        }
    }

    @Override
    public void cacheWithKey(final Bitmap bitmap, final String key, boolean async) {
        // Same split as loadWithKey: on the executor putBitmap receives false, and inline on the
        // caller's thread it receives true.
        if (async) {
            executor.execute(new NamedTask("store_image_on_disk") {
                @Override
                public void perform() {
                    cache.putBitmap(key, bitmap, false);
                }
            });
        } else {
            cache.putBitmap(key, bitmap, true);
        }
    }

    @Override
    public void remove(String url) {
        List list;
        synchronized (requests) {
            list = new ArrayList(requests.values());
        }
        for (int i = 0, size = list.size(); i < size; i++) {
            ImageLoadRequest request = (ImageLoadRequest) list.get(i);
            // TextUtils.equals treats two nulls as equal, so a null url cancels every tracked
            // request whose key is null.
            if (TextUtils.equals(request.getKey(), url)) {
                cancel(request.getTarget());
            }
        }
    }

    @Override
    public Future getExecutorFuture() {
        return cache.cleanUpAsync(executor);
    }

    void cancel(Object target) {
        // The entry is removed before anything else, so a second cancel for the same target finds
        // nothing and does nothing; otherwise the request is flagged cancelled and the Book is
        // told to drop it.
        ImageLoadRequest loadRequest = (ImageLoadRequest) requests.remove(target);
        if (loadRequest != null) {
            loadRequest.cancel();
            book.cancel(loadRequest);
        }
    }

    /**
     * The given request is flagged cancelled even when a different request is registered for its
     * target; that registered request is then cancelled as well.
     */
    void cancelRequest(ImageLoadRequest request) {
        request.cancel();
        cancel(request.getTarget());
    }

    void complete(final LoadTask task) {
        final List callbacks = task.getCallbacks();
        // Tasks with no callbacks return before the source listener is told about the load.
        if (callbacks == null || callbacks.isEmpty()) return;

        final Bitmap bitmap = task.getBitmap();
        final ImageManager.From from = task.getFrom();
        final Uri uri = task.getUri();
        sourceListener.onSourceLoaded(from);
        // A bitmap already in memory is delivered on the calling thread. Otherwise decoding and
        // reading the bytes run on the executor, and delivery is posted back to the main handler.
        if (bitmap != null) {
            deliverResultToAll(callbacks, new ImageResult(bitmap, uri, from));
        } else {
            executor.submit(new NamedTask("ImageManager-complete") {
                @Override
                public void perform() {
                    final Bitmap decodedBitmap = task.getDecodedBitmap();
                    final byte[] bytes = task.getBytes();
                    mainHandler.post(() -> {
                        // A null decoded bitmap counts as failure and is reported with the task's
                        // error, which becomes Unknown if it is null. Raw bytes go into the result
                        // only when the task reports having them.
                        if (decodedBitmap == null) {
                            deliverErrorToAll(callbacks, task.getError());
                        } else if (task.hasBytes()) {
                            deliverResultToAll(callbacks, new ImageResult(decodedBitmap, bytes, uri, from));
                        } else {
                            deliverResultToAll(callbacks, new ImageResult(decodedBitmap, uri, from));
                        }
                    });
                }
            });
        }
    }

    void register(ImageLoadRequest loadRequest) {
        Object target = loadRequest.getTarget();
        // A new request for a target cancels the one already registered there before replacing it.
        // Registering the same request again skips this step, and a request with a null target is
        // never tracked but still loads.
        if (target != null && requests.get(target) != loadRequest) {
            cancel(target);
            requests.put(target, loadRequest);
        }
        startLoad(loadRequest);
    }

    ExecutorService getExecutor() {
        return executor;
    }

    ImageResult getCachedResult(ImageRequest request, boolean returnVideos) {
        return cache.load(request, returnVideos);
    }

    ImageCache getCache() {
        return cache;
    }

    SchemeDispatchingFetcher getFetcher() {
        return fetcher;
    }

    /**
     * The what codes the main handler switches on; a message with any other code is only logged as
     * a warning.
     */
    private static final int HANDLE_LOAD_TASK = 10;
    private static final int HANDLE_SUBMIT = 2;
    private static final int HANDLE_CANCEL = 3;
    private static final int HANDLE_BANNED = 12;
}
