/*
 * Runs a GL pass between a video producer and a consumer surface. Frames written to the input
 * surface land in an external texture, are drawn with an optional bitmap overlay, and are swapped
 * onto the consumer's surface with a presentation time. connect must come first: it starts the
 * handler thread and blocks until EGL and the renderer are set up there. seek queues one timestamp
 * per expected frame, and each frame-available callback takes the oldest, so seek calls must match
 * arriving frames one for one. EGL and drawing run on the handler thread, and release tears them
 * down there before joining the thread.
 */
package quark.media

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLExt
import android.opengl.EGLSurface
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import java.util.concurrent.CountDownLatch
import java.util.concurrent.LinkedBlockingDeque
import logging.Logger2

class EffectsApplier: VideoSurfaceHolder {
    private lateinit var surfaceTexture: SurfaceTexture
    private lateinit var inputSurface: Surface
    private lateinit var handler: Handler
    private lateinit var bufferConsumer: VideoSurfaceHolder
    private lateinit var videoTextureRenderer: VideoTextureRenderer
    private var overlayRenderer: OverlayRenderer? = null
    @Volatile private var initialized = false
    private var frameCallback: (() -> Unit)? = null
    private var display: EGLDisplay = EGL14.EGL_NO_DISPLAY
    private var surface: EGLSurface = EGL14.EGL_NO_SURFACE
    private var context: EGLContext = EGL14.EGL_NO_CONTEXT
    /**
     * Timestamps in microseconds, oldest first; removeFirst in the frame callback throws
     * NoSuchElementException if a frame arrives while the deque is empty.
     */
    private val pendingTimestamps = LinkedBlockingDeque<Long>()
    private val handlerThread = HandlerThread("EffectsThread")

    private fun initEgl(surface: Surface): Boolean {
        if(Logger2.isLoggable())
            Logger2.log(TAG, "init gl context")
        // Asks for an RGBA8888 config that ES 2 can render to; EGL_RECORDABLE_ANDROID requests a
        // config whose surfaces can be a video encoder's input.
        val configAttr = intArrayOf(
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGLExt.EGL_RECORDABLE_ANDROID, 1,
            EGL14.EGL_NONE)

        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if(display == EGL14.EGL_NO_DISPLAY) {
            if(Logger2.isLoggable())
                Logger2.warn(TAG, "no egl display")
            return false
        }
        val version = IntArray(2)
        // The major and minor versions go into slots 0 and 1 of the same array.
        if(!EGL14.eglInitialize(display, version, 0, version, 1)) {
            if(Logger2.isLoggable())
                Logger2.warn(TAG, "egl display failed init")
            return false
        }
        val configs = Array<EGLConfig?>(1) {null}
        val numConfigs = IntArray(1) {0}
        // Asks for at most one matching config, and only configs[0] is used below.
        if(!EGL14.eglChooseConfig(display, configAttr, 0,
                configs, 0,
                1, numConfigs, 0)
            ) {
            if(Logger2.isLoggable())
                Logger2.warn(TAG, "choose config failed")
            return false
        }
        val ctxAttr = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        val surfaceAttr = intArrayOf(EGL14.EGL_NONE)
        this.surface = EGL14.eglCreateWindowSurface(display, configs[0],
            surface, surfaceAttr, 0)

        // Surface and context failures are detected through eglGetError rather than by checking
        // the returned handles.
        if(EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
            if(Logger2.isLoggable())
                Logger2.warn(TAG, "failed create surface")
            return false
        }

        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT, ctxAttr, 0)
        if(EGL14.eglGetError() != EGL14.EGL_SUCCESS) {
            if(Logger2.isLoggable())
                Logger2.warn(TAG, "failed create context")
            return false
        }

        // Binds the context to the handler thread, so every later GL call must run on that thread.
        EGL14.eglMakeCurrent(display, this.surface, this.surface, context)

        return true
    }

    private fun initRenderer() {
        if(Logger2.isLoggable())
            Logger2.log(TAG, "init renderer")
        videoTextureRenderer = VideoTextureRenderer()
        // The SurfaceTexture feeds the renderer's texture id, so whatever a producer writes to
        // inputSurface updates that texture.
        surfaceTexture = SurfaceTexture(videoTextureRenderer.getTextureId())
        surfaceTexture.setOnFrameAvailableListener({ texture ->
                val time = pendingTimestamps.removeFirst()
                if(Logger2.isLoggable()) Logger2.debug(TAG, "draw $time")
                surfaceTexture.updateTexImage()
                GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f)
                GLES20.glEnable(GLES20.GL_BLEND)
                // Premultiplied-alpha blending lets the overlay drawn after the video composite
                // over it.
                GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA)
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
                videoTextureRenderer.draw(surfaceTexture)
                overlayRenderer?.draw()

                GLES20.glFinish()
                // eglPresentationTimeANDROID takes nanoseconds, so 33000 us becomes 33000000 ns.
                EGLExt.eglPresentationTimeANDROID(display, surface, time*1000)
                EGL14.eglSwapBuffers(display, surface)
                // Fires after the swap, so the listener is told only once the frame has been
                // handed to the consumer.
                frameCallback?.invoke()
            }, handler)
        inputSurface = Surface(surfaceTexture)
    }

    override fun getSurface(): Surface {
        return inputSurface
    }

    override fun clear() {
        // called when this surface is dead and no frames will arrive from now on
        // forward this to buffer consumer who will be dead as well.
        if(Logger2.isLoggable()) Logger2.log(TAG, "got eos signal")
        bufferConsumer.clear()
    }

    override fun setOnReadyCallback(func: () -> Unit) {
        frameCallback = func
    }

    /**
     * Moves nothing; it records the time the next unclaimed frame will be presented with.
     */
    override fun seek(timestampUs: Long) {
        pendingTimestamps.addLast(timestampUs)
    }

    fun connect(consumer: VideoSurfaceHolder) {
        if(Logger2.isLoggable()) Logger2.log(TAG, "connect consumer")
        bufferConsumer = consumer

        // A HandlerThread can be started only once, so connect may be called at most once per
        // instance.
        handlerThread.start()
        handler = Handler(handlerThread.looper)

        val latch = CountDownLatch(1)
        handler.post {
            initialized = initEgl(consumer.getSurface())
            if(initialized)
                initRenderer()
            latch.countDown()
        }
        // Blocks until setup ends; if EGL setup failed, inputSurface stays unset and getSurface
        // throws, so callers check isInitialized.
        latch.await()
    }

    fun isInitialized(): Boolean {
        return initialized
    }

    fun release() {
        if(Logger2.isLoggable()) Logger2.log(TAG, "free")
        // Teardown is posted to the thread that owns the context, and quitSafely lets that message
        // run before the looper stops; join then waits for it.
        handler.post {
            if(initialized) {
                videoTextureRenderer.release()
                inputSurface.release()
                surfaceTexture.release()
            }
            overlayRenderer?.release()
            // Unbinds the context first so the context and surface can be destroyed at once.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglDestroySurface(display, surface)
            EGL14.eglTerminate(display)
        }
        handlerThread.looper.quitSafely()
        handlerThread.join()
    }

    fun setOverlay(bitmap: Bitmap) {
        val latch = CountDownLatch(1)
        // Created on the handler thread, where the context is current, and the caller waits until
        // it exists.
        handler.post {
            overlayRenderer = OverlayRenderer(bitmap)
            latch.countDown()
        }
        latch.await()
    }

    /**
     * Runs on the caller's thread, unlike the drawing calls.
     */
    fun setRotation(rotation: Int) {
        videoTextureRenderer.setRotation(rotation)
        overlayRenderer?.setRotation(rotation)
    }

    companion object {
        const val TAG = "EffectsApplier"
    }
}
