/*
 * Renders camera frames on a dedicated GL thread and sends them to the screen, to an optional
 * recording session, to snapshots and to full-resolution photos. onPreRun creates the EGL core
 * with a 1x1 pbuffer and the preview FBO. surfaceCreated then binds the window surface. Each
 * renderFrame draws through the camera host, applies the LUT-based FilterChain when lutPath is
 * set, swaps to screen, feeds processFrame for recording and finally serves any pending snapshot.
 * Recording moves through recordStatus from NO_RECORDING to RECORD_PENDING (startRecording), to
 * RECORD_IN_PROGRESS (first encoded frame) and back (stopRecording). setSession must run before
 * frames reach processFrame, because it allocates the square FBOs that frames are rotated through.
 */
package com.yandex.eye.camera;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaFormat;
import android.net.Uri;
import android.opengl.GLES20;
import android.opengl.GLES30;
import android.os.Handler;
import android.os.Process;
import android.os.SystemClock;
import android.os.Trace;
import android.util.Log;
import android.util.Size;
import android.view.Surface;

import com.yandex.eye.core.effects.Effect;
import com.yandex.eye.core.effects.RotationEffect;
import com.yandex.eye.core.params.CameraOrientation;
import com.yandex.eye.core.params.FullImageDataParams;
import com.yandex.eye.core.params.PixelFormatType;
import com.yandex.eye.nativebits.EyeNative;

import logging.Logger2;

import rendering.CameraHost;
import rendering.FilterChain;
import rendering.FilterFactory;

import reporting.FrameReporter;
import reporting.ReporterConfig;

import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import utils.LutSizeCalc;
import utils.TimeConverter;

import gles.EglCore;
import gles.EglSurface;
import gles.FrameBuffer;
import gles.GlUtils;
import gles.PbufferSurface;

import photo.PhotoCallback;

import worker.WorkerThread;

/**
 * Thread that manages openGL textures and handles
 * all the message handling in it.
 * <p/>
 * All openGL and render methods happen on this thread.
 */
class RenderThread extends WorkerThread {
    private final Context context;
    private final CameraHost camera;
    private final FrameReporter frameReporter;
    private final Size surfaceSize;
    private final TaskRunner taskRunner;
    private final FrameSink frameSink;

    private EglCore glCore;
    private Recorder recorder;

    private FrameBuffer previewFbo;

    /**
     * Set by requestSnapshot and cleared only when a renderFrame gets past its early returns and
     * reaches captureSnapshot.
     */
    private boolean snapshotRequested;

    /**
     * Must be a Surface or SurfaceTexture; createWindowSurface throws for anything else, including
     * null after surfaceDestroyed.
     */
    private Object surface;
    private EglSurface eglSurface;

    private FilterChain filter;

    //recording
    private RecordingSession session;

    private MediaFormat mediaFormat;

    /**
     * setSession sizes both of these as squares of the same side, so a 90-degree turn of the
     * recorded frame still fits inside them.
     */
    private FrameBuffer sourceFbo;
    private FrameBuffer rotatedFbo;
    private RotationEffect rotationEffect;
    /**
     * Built together with filter in ensureFilter from lutPath and passed to every filter.apply
     * call.
     */
    private HashMap filterParams;
    private RecordStatus recordStatus = RecordStatus.NO_RECORDING;
    /**
     * Frames counted since lastSecond last changed; renderFrame reports the count and resets it
     * when the second changes.
     */
    private int frameCount;
    private boolean active = true;
    private String lutPath;

    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Second-of-minute value in 0..59, derived from elapsed realtime in renderFrame.
     */
    private int lastSecond;

    /**
     * NV21 buffer handed to camera.drawFrame and forwarded to frameSink; it may be null before the
     * first frame arrives.
     */
    private byte[] latestFrame;

    public RenderThread(Context context,
                        Object surface,
                        CameraHost camera,
                        FrameSink frameSink,
                        ReporterConfig config,
                        Size surfaceSize) {
        super("RenderThread");

        this.context = context;
        this.camera = camera;
        this.surfaceSize = surfaceSize;
        this.frameReporter = new FrameReporter(config);

        this.surface = surface;

        this.frameSink = frameSink;
        this.taskRunner = (TaskRunner) new TaskRunnerFactory().create();
        // The view size is unknown until onSurfaceChanged, so surfaceSize is reported for both
        // sizes here.
        this.frameSink.onStateChanged(active, surfaceSize, surfaceSize);
    }

    /**
     * Stops the current recording session, if any.
     */
    private void stopEncoder() {
        final RecordingSession s = this.session;
        Log.d("RenderThread", "bundle stopEncoder");

        if (s != null) {
            Log.d("RenderThread", "bundle stopRecording");
            s.stop();
        }
    }

    /**
     * Clears only depth before drawing, so the effect is expected to cover the whole dst colour
     * buffer with src's texture.
     */
    private static void renderEffect(FrameBuffer src, FrameBuffer dst, Effect effect) {
        src.prepare();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, dst.getFramebufferId());
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT);
        effect.render(src.getTextureId(), dst.getFramebufferId(), null, 0.0f, 0.0f);
    }

    /**
     * Scales the full src rectangle to (dstWidth, dstHeight) with linear filtering;
     * glBlitFramebuffer is an OpenGL ES 3.0 call.
     */
    private static void blitTo(FrameBuffer src, int id, int dstWidth, int dstHeight) {
        GLES20.glBindFramebuffer(GLES30.GL_READ_FRAMEBUFFER, src.getFramebufferId());
        GLES20.glBindFramebuffer(GLES30.GL_DRAW_FRAMEBUFFER, id);
        GLES30.glBlitFramebuffer(
                0, 0, src.getWidth(), src.getHeight(),
                0, 0, dstWidth, dstHeight,
                GLES30.GL_COLOR_BUFFER_BIT, GLES30.GL_LINEAR
        );
    }

    /**
     * Draws an extra frame into previewFbo at surfaceSize rather than reading the window, so the
     * snapshot size does not depend on the view size; the default framebuffer is rebound
     * afterwards.
     */
    private void captureSnapshot() {
        final FrameBuffer fbo = previewFbo;
        if (fbo == null) {
            return;
        }

        final int w = fbo.getWidth();
        final int h = fbo.getHeight();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo.getFramebufferId());
        GLES20.glViewport(0, 0, w, h);
        camera.drawSnapshot(w, h);
        FilterChain f = filter;
        if (f != null) {
            f.apply(filterParams, w, h);
        }

        sendSnapshot(w, h);

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    /**
     * Filter is rebuilt lazily only when a LUT is set and no filter exists; setLutPath nulls
     * filter to force this.
     */
    private void ensureFilter() {
        if (lutPath != null && filter == null) {
            FilterFactory ff = camera.getFilterFactory();
            filterParams = ff.createParams(lutPath);
            filter = ff.createFilter();
        }
    }

    /**
     * The first branch uses the square sourceFbo size for odd multiples of 90 degrees: rotation 90
     * gives (90+360)/90 = 5, which is odd, and -90 gives 3. Rotations 0 and 180 (4 and 6, both
     * even) draw at the recorder's own size.
     */
    private void processFrame(RecordingSession recorder, long frameNanos) {
        final int rotationDegrees = session.rotation;
        int width;
        int height;
        if (((rotationDegrees + 360) / 90) % 2 == 1) {
            width = sourceFbo.getWidth();
            height = sourceFbo.getHeight();
        } else {
            width = recorder.size.getWidth();
            height = recorder.size.getHeight();
        }

        final FrameBuffer fbo;
        // At 0 degrees the camera draws straight into the recorder surface's default framebuffer.
        // Otherwise it draws into sourceFbo, is rotated into rotatedFbo, and is then blitted to
        // the recorder scaled to the session size.
        final int rotationTest = rotationDegrees % 360;
        if (rotationTest == 0) {
            if (!recorder.makeCurrent(glCore)) {
                return;
            }
            fbo = null;
        } else {
            fbo = sourceFbo;
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, fbo.getFramebufferId());
        }

        GLES20.glViewport(0, 0, width, height);
        camera.drawToFramebuffer(width, height, fbo == null ? 0 : fbo.getFramebufferId());
        ensureFilter();
        FilterChain f = filter;
        if (f != null) {
            f.apply(filterParams, width, height);
        }

        if (rotationTest != 0) {
            RotationEffect effect = rotationEffect;
            // The cached effect is rebuilt when the rotation or FBO size changed, e.g. after
            // setSession with a new size; it is given the negated rotation.
            if (effect == null || effect.getRotation() != -rotationDegrees || effect.getSize().getWidth() != sourceFbo.getWidth() || effect.getSize().getHeight() != rotatedFbo.getHeight()) {
                if (effect != null) {
                    effect.release();
                }
                Size surfaceSizeRotated = new Size(sourceFbo.getWidth(), rotatedFbo.getHeight());
                effect = new RotationEffect(-rotationDegrees, surfaceSizeRotated);
                rotationEffect = effect;
            }
            renderEffect(sourceFbo, rotatedFbo, effect);
            // Making the recorder current is done only after rendering into the FBOs; if it fails
            // the frame is dropped and recordStatus stays unchanged.
            if (!recorder.makeCurrent(glCore)) {
                return;
            }
            blitTo(rotatedFbo, 0, session.size.getWidth(), session.size.getHeight());
        }

        // swapBuffers takes the frame timestamp and returns the recorder's timestamp, which is
        // converted before the encode is reported.
        final long recorderNanos = recorder.swapBuffers(frameNanos);
        frameReporter.onFrameEncoded(TimeConverter.convert(recorderNanos));

        // Recording counts as started only once a frame has actually been swapped into the
        // recorder, so listeners are told true at that moment, not in startRecording.
        if (recordStatus == RecordStatus.RECORD_PENDING) {
            frameSink.onRecordingStateChanged(true);
            recordStatus = RecordStatus.RECORD_IN_PROGRESS;
        }
    }

    private boolean isLandscape() {
        if (context == null) {
            return false;
        }
        final Configuration conf = context.getResources().getConfiguration();
        return conf.orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * makeCurrent must come before the GL state calls, because they act on whichever context and
     * surface are current.
     */
    private void createWindowSurface(Object prepareGl) {
        Logger2.debug("EglCore", "createWindowSurfaceBase, prepareGl = " + prepareGl);

        if (prepareGl instanceof Surface) {
            Surface surface = (Surface) prepareGl;
            eglSurface = new EglSurface(
                    glCore,
                    surface,
                    false
            );
        } else if (prepareGl instanceof SurfaceTexture) {
            SurfaceTexture surfaceTexture = (SurfaceTexture) prepareGl;
            eglSurface = new EglSurface(
                    glCore,
                    surfaceTexture
            );
        } else {
            throw new IllegalArgumentException("Unknown surface type");
        }

        // GL's live here!!
        eglSurface.makeCurrent();
        GLES20.glDisable(GLES20.GL_CULL_FACE);
        GLES20.glDepthFunc(GLES20.GL_LEQUAL);
        GlUtils.checkGlError("prepareGl");

        camera.onSurfaceCreated(eglSurface.getWidth(), eglSurface.getHeight(), isLandscape());
    }

    /**
     * Any exception from building or starting the encode task is rethrown unchecked, so
     * startRecording fails on this thread.
     */
    private void startEncoder(Uri path, Size cameraSize, boolean audio, float speed, CameraOrientation orientation) {
        try {
            Logger2.debug("RenderThread", "startEncoder, uri = " + path + ", recordAudio = " + audio + ", speed = " + speed + ", orientation = " + orientation);
            final EncodeTask task = new EncodeTask(
                    path,
                    audio,
                    speed,
                    (RenderHandler) handler,
                    frameReporter,
                    mediaFormat,
                    cameraSize,
                    orientation
            );

            taskRunner.start(context.getApplicationContext(), task);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The buffer holds 4 bytes per RGBA pixel, e.g. 1280x720 gives 3,686,400 bytes. glReadPixels
     * returns rows bottom-up, so the bitmap is flipped with a (1, -1) scale and the unflipped copy
     * is recycled.
     */
    private void sendSnapshot(int w, int h) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(w * h * 4);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.copyPixelsFromBuffer(buffer);

        Matrix sy = new Matrix();
        sy.postScale(1f, -1f);
        Bitmap r = Bitmap.createBitmap(bitmap, 0, 0, w, h, sy, true);
        bitmap.recycle();
        frameSink.onSnapshot(r);
    }

    /**
     * GL objects are released while the context is still current; clearCurrent runs last, and
     * glCore itself is released by the caller.
     */
    private void releaseGL() {
        Logger2.debug("RenderThread", "releaseGL");
        if (previewFbo != null) {
            previewFbo.release();
            previewFbo = null;
        }

        if (eglSurface != null) {
            eglSurface.release();
            eglSurface = null;
        }

        if (rotationEffect != null) {
            rotationEffect.release();
            rotationEffect = null;
        }

        if (sourceFbo != null) {
            sourceFbo.release();
            sourceFbo = null;
        }

        if (rotatedFbo != null) {
            rotatedFbo.release();
            rotatedFbo = null;
        }

        glCore.clearCurrent();
    }

    /**
     * Calls while already pending or in progress are ignored. The recorder must have been set
     * through setRecorder.
     */
    void startRecording(Uri path, Size cameraSize, boolean audio, float speed, CameraOrientation orientation) {
        if (recordStatus == RecordStatus.NO_RECORDING) {
            // start recording
            recordStatus = RecordStatus.RECORD_PENDING;
            startEncoder(path, cameraSize, audio, speed, orientation);
            recorder.setRecording(true);
        }
    }

    /**
     * Always notifies listeners and resets to NO_RECORDING. If no frame was encoded yet (still
     * pending), the reporter is told the recording was cancelled instead of stopping the encoder.
     */
    void stopRecording() {
        frameSink.onRecordingStateChanged(false);
        recorder.setRecording(false);
        if (recordStatus == RecordStatus.RECORD_IN_PROGRESS) {
            stopEncoder();
        } else if (recordStatus == RecordStatus.RECORD_PENDING) {
            frameReporter.onRecordingCancelled();
        }
        recordStatus = RecordStatus.NO_RECORDING;
    }

    /**
     * The view size stored here is what renderFrame passes to the filter.
     */
    void onSurfaceChanged(int width, int height) {
        camera.onSurfaceChanged(width, height, isLandscape());
        viewWidth = width;
        viewHeight = height;
        frameSink.onStateChanged(active, surfaceSize, new Size(viewWidth, viewHeight));
    }

    void surfaceCreated() {
        Logger2.debug("RenderThread", "surfaceCreated");
        createWindowSurface(surface);
    }

    /**
     * Only the surface reference is dropped; eglSurface stays alive until releaseGL.
     */
    void surfaceDestroyed() {
        Logger2.debug("RenderThread", "surfaceDestroyed");
        camera.onSurfaceDestroyed();
        surface = null;
    }

    void requestSnapshot() {
        snapshotRequested = true;
    }

    /**
     * A failure while releasing is logged so that super.onPostRun still runs.
     */
    @Override
    protected void onPostRun() {
        Logger2.debug("RenderThread", "Running post run clear");
        try {
            releaseGL();
            glCore.release();
        } catch (Exception e) {
            Logger2.error("RenderThread", "Cannot perform post clear", e);
        }
        surface = null;
        super.onPostRun();
    }

    /**
     * A negative thread priority ranks above the default. The 1x1 pbuffer gives the context a
     * current surface, so previewFbo can be created before any window surface exists.
     */
    @Override
    protected void onPreRun() {
        super.onPreRun();

        Process.setThreadPriority(-9);

        glCore = new EglCore(null, 3);
        PbufferSurface mSurface = new PbufferSurface(glCore, 1, 1); // dummy
        mSurface.makeCurrent();

        this.previewFbo = FrameBuffer.create(surfaceSize.getWidth(), surfaceSize.getHeight(), false);
    }

    /**
     * Pending render messages are discarded so that none run after shutdown.
     */
    @Override
    public void onShutdown() {
        Logger2.debug("RenderThread", "Render shutdown");
        taskRunner.shutdown();
        Handler handler = getHandler();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onShutdown();
    }

    void setLatestFrame(byte[] nv21) {
        latestFrame = nv21;
    }

    @Override
    protected RenderHandler createHandler() {
        return new RenderHandler(this);
    }

    /**
     * Order matters here. The preview is swapped before processFrame because processFrame makes
     * the recorder's surface current, and the eglSurface.makeCurrent at the top of the next call
     * switches back. The snapshot runs last.
     */
    void renderFrame(long nanos) {
        Trace.beginSection("RenderThreadIteration");
        try {
            if (!active) {
                camera.onInactive();
                return;
            }

            // Elapsed seconds modulo 60, e.g. 125.3 s gives 5. Frames that later return early are
            // still counted toward fps.
            final int second = (int) (SystemClock.elapsedRealtimeNanos() / TimeUnit.SECONDS.toNanos(1) % 60);
            if (second != lastSecond) {
                frameReporter.onFps(frameCount);
                lastSecond = second;
                frameCount = 0;
            }
            frameCount++;

            eglSurface.makeCurrent();
            ensureFilter();

            final long frameNanos = camera.drawFrame(latestFrame);
            // A result of -1 means the camera drew nothing this frame. Frames stamped after the
            // requested time are skipped as well.
            if (frameNanos == -1L) {
                return;
            }

            // do not render frames from future
            if (frameNanos > nanos) {
                return;
            }


            if (latestFrame != null) {
                frameSink.onFrame(latestFrame, frameNanos);
            }

            final FilterChain f = filter;
            if (f != null) {
                f.apply(filterParams, viewWidth, viewHeight);
            }

            eglSurface.swapBuffers();
            final RecordingSession s = session;
            if (s != null && !s.finished) {
                processFrame(s, frameNanos);
            }

            if (snapshotRequested) {
                captureSnapshot();
                snapshotRequested = false;
            }
        } finally {
            Trace.endSection();
        }
    }

    void releaseFbo(FrameBuffer fbo) {
        fbo.release();
    }

    /**
     * Passing null leaves filter null, so previews and photos are then unfiltered.
     */
    void setLutPath(String lutPath) {
        this.lutPath = lutPath;
        // filter should be recreated
        this.filter = null;
    }

    /**
     * Applies the LUT on the CPU through native code to the buffer the camera host returns. If the
     * camera host returns null, nothing is reported.
     */
    void processPhoto(FullImageDataParams fullImageDataParams,
                      PixelFormatType pixelFormatType,
                      PhotoCallback photoCallback) {

        final long t1 = System.currentTimeMillis();
        ByteBuffer b = camera.processPhoto(
                Objects.requireNonNull(fullImageDataParams),
                Objects.requireNonNull(pixelFormatType),
                Objects.requireNonNull(photoCallback)
        );

        if (b == null) {
            return;
        }

        int rotatedWidth, rotatedHeight;
        // For 90 and 270 degrees the width and height are swapped, e.g. a 4000x3000 capture is
        // reported as 3000x4000.
        if (fullImageDataParams.getOrientation() == CameraOrientation.DEG_90 || fullImageDataParams.getOrientation() == CameraOrientation.DEG_270) {
            rotatedWidth = fullImageDataParams.getHeight();
            rotatedHeight = fullImageDataParams.getWidth();
        } else {
            rotatedWidth = fullImageDataParams.getWidth();
            rotatedHeight = fullImageDataParams.getHeight();
        }

        // apply color effect to result image
        // image has width and height of rotated image
        if (lutPath != null) {
            // If decoding fails, decodeStream returns null and the resulting exception lands in
            // the catch, which reports the unfiltered buffer.
            try (final InputStream inputStream = new FileInputStream(lutPath)) {
                final Bitmap bmp = BitmapFactory.decodeStream(inputStream);
                final int cubeSize = LutSizeCalc.calculate(bmp.getWidth(), bmp.getHeight());
                // A cube size of 0 means the LUT image dimensions were rejected, so the original
                // photo is reported unchanged.
                if (cubeSize == 0) {
                    Log.e("RenderThread", "Invalid color effect size, path = " + lutPath);
                    frameReporter.onPhotoReady(b, rotatedWidth, rotatedHeight);
                    return;
                }

                ByteBuffer copyResult = ByteBuffer.allocateDirect(b.capacity());
                // Holds 4 bytes per LUT pixel. It is rewound after copyPixelsToBuffer so the
                // native call reads from the start; copyResult is rewound the same way before it
                // is reported.
                ByteBuffer lutBuf = ByteBuffer.allocateDirect(bmp.getWidth() * bmp.getHeight() * 4);
                bmp.copyPixelsToBuffer(lutBuf);
                lutBuf.rewind();

                final long t2 = System.currentTimeMillis();
                EyeNative.processLut(
                    bmp.getWidth(),
                    bmp.getHeight(),
                    rotatedWidth,
                    rotatedHeight,
                    cubeSize,
                    lutBuf,
                    b,
                    copyResult
                );

                Logger2.debug("RenderThread", "Time to process color effect = " + (System.currentTimeMillis() - t2) + "ms, path = " + lutPath);
                copyResult.rewind();
                frameReporter.onPhotoReady(copyResult, rotatedWidth, rotatedHeight);
                Logger2.debug("RenderThread", "Total time to process color effect = " + (System.currentTimeMillis() - t1) + "ms, path = " + lutPath);
            } catch (Throwable ignored) {
                Log.e("RenderThread", "Cannot apply color effect = " + lutPath);
                frameReporter.onPhotoReady(b, rotatedWidth, rotatedHeight);
            }
        } else {
            Logger2.debug("RenderThread", "Color effect path is not set for taken photo");
            frameReporter.onPhotoReady(b, rotatedWidth, rotatedHeight);
        }
    }

    /**
     * The square side is the larger session dimension, e.g. 1920x1080 gives 1920x1920, so rotated
     * frames fit. Previous FBOs are released first.
     */
    void setSession(RecordingSession s) {
        this.session = s;
        if (sourceFbo != null) {
            sourceFbo.release();
            sourceFbo = null;
        }

        if (rotatedFbo != null) {
            rotatedFbo.release();
            rotatedFbo = null;
        }

        int squareSize = Math.max(s.size.getWidth(), s.size.getHeight());
        this.sourceFbo = FrameBuffer.create(squareSize, squareSize, false);
        this.rotatedFbo = FrameBuffer.create(squareSize, squareSize, false);
    }

    /**
     * The field is cleared before release so that renderFrame no longer sees the session.
     */
    void releaseSession() {
        final RecordingSession s = session;
        session = null;
        if (s != null) {
            Log.d("RenderThread", "bundle release");
            s.release();
        }
        if (sourceFbo != null) {
            final FrameBuffer fb = this.sourceFbo;
            sourceFbo = null;
            fb.release();
        }
        if (rotatedFbo != null) {
            final FrameBuffer fb = this.rotatedFbo;
            rotatedFbo = null;
            fb.release();
        }
    }

    public void setRecorder(Recorder recorder) {
        this.recorder = recorder;
    }

    /**
     * While inactive, renderFrame only calls camera.onInactive and draws nothing.
     */
    void setActive(boolean active) {
        this.active = active;
        frameSink.onStateChanged(active, surfaceSize, new Size(viewWidth, viewHeight));
    }

    private enum RecordStatus {
        NO_RECORDING,
        RECORD_PENDING,
        RECORD_IN_PROGRESS,
    }
}
