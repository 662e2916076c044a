/*
 * Draws the current image of a SurfaceTexture across the whole viewport with an OpenGL ES 2.0
 * program that samples an external OES texture. The constructor compiles the shaders, looks up the
 * attribute and uniform locations and creates the texture whose id getTextureId returns for
 * building the SurfaceTexture. It must run on a thread with a current GL context, as must draw and
 * release. Each draw reads the texture transform from the SurfaceTexture and renders a four-vertex
 * triangle strip, with any rotation applied through the MVP matrix.
 */
package quark.media

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext.GL_TEXTURE_EXTERNAL_OES
import android.opengl.GLES20.*
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Internal renderer for SurfaceTexture
 */
internal class VideoTextureRenderer {
    private val bytesPerFloat = 4
    // each vertex holds a position followed by texture coordinates
    private val vertexStride = (COORDS_PER_VERTEX + TEXTURE_COORDS_PER_VERTEX) * bytesPerFloat
    /**
     * Counted in floats, not bytes, because it is applied through FloatBuffer.position: texture
     * coordinates start after 3 position floats, while the stride is (3 + 2) * 4 = 20 bytes.
     */
    private val textureOffset = COORDS_PER_VERTEX
    private val vertexBuffer: FloatBuffer
    private val textureId: Int
    private var program = -1
    private var mvpLocation = -1
    private var stMatrixLocation = -1
    private var positionLocation = -1
    private var texCoordLocation = -1
    private var positionOffset = 0
    private var rotationDegrees = 0

    /**
     * A full-viewport quad in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right), each vertex holding x, y, z then u, v, so the texture spans 0..1 on both axes.
     */
    private val vertexCoords = floatArrayOf(
        -1.0f, -1.0f, 0.0f, 0.0f, 0.0f,
        1.0f, -1.0f, 0.0f, 1.0f, 0.0f,
        -1.0f, 1.0f, 0.0f, 0.0f, 1.0f,
        1.0f, 1.0f, 0.0f, 1.0f, 1.0f
    )
    private val mvpMatrix = FloatArray(16)
    private val stMatrix = FloatArray(16)

    init {
        // glVertexAttribPointer reads the buffer from native code, so it must be direct and in
        // native byte order; position is reset to 0 after filling.
        vertexBuffer = ByteBuffer
            .allocateDirect(vertexCoords.size * FLOAT_SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        vertexBuffer.put(vertexCoords).position(0)
        // Starts as identity, so without setRotation vertices pass straight to clip space.
        Matrix.setIdentityM(mvpMatrix, 0)
        program = GlHelper.createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        positionLocation = glGetAttribLocation(program, "aPosition")
        GlHelper.checkGlError("position location")
        texCoordLocation = glGetAttribLocation(program, "aTextureCoord")
        GlHelper.checkGlError("texture location")
        mvpLocation = glGetUniformLocation(program, "uMVPMatrix")
        GlHelper.checkGlError("mvp location")
        stMatrixLocation = glGetUniformLocation(program, "uSTMatrix")
        GlHelper.checkGlError("st location")
        val textures = IntArray(1)
        glGenTextures(1, textures, 0)
        textureId = textures[0]
        glBindTexture(GL_TEXTURE_EXTERNAL_OES, textureId)

        // Sampling setup for the external target, which allows only clamp-to-edge wrapping.
        glTexParameteri(
            GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MIN_FILTER,
            GL_NEAREST
        )
        glTexParameteri(
            GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_MAG_FILTER,
            GL_LINEAR
        )
        glTexParameteri(
            GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_S,
            GL_CLAMP_TO_EDGE
        )
        glTexParameteri(
            GL_TEXTURE_EXTERNAL_OES, GL_TEXTURE_WRAP_T,
            GL_CLAMP_TO_EDGE
        )
    }

    /**
     * Draw surface texture on all viewport
     */
    fun draw(surfaceTexture: SurfaceTexture) {
        // The matrix maps texture coordinates for the image last latched by updateTexImage, for
        // example flips or cropping.
        surfaceTexture.getTransformMatrix(stMatrix)
        glUseProgram(program)
        GlHelper.checkGlError("Use program")
        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_EXTERNAL_OES, textureId)
        GlHelper.checkGlError("Bind texture")
        // Attribute pointers are set on every draw: the position run starts at float 0 and the
        // texture run at float 3, and both step 20 bytes per vertex.
        vertexBuffer.position(positionOffset)
        glVertexAttribPointer(
            positionLocation,
            COORDS_PER_VERTEX,
            GL_FLOAT,
            false,
            vertexStride,
            vertexBuffer
        )
        glEnableVertexAttribArray(positionLocation)
        vertexBuffer.position(textureOffset)
        glVertexAttribPointer(
            texCoordLocation,
            TEXTURE_COORDS_PER_VERTEX,
            GL_FLOAT,
            false,
            vertexStride,
            vertexBuffer
        )
        glEnableVertexAttribArray(texCoordLocation)
        glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0)
        glUniformMatrix4fv(stMatrixLocation, 1, false, stMatrix, 0)
        // Four vertices in a triangle strip make two triangles that cover the quad.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        GlHelper.checkGlError("Draw")
    }

    fun getTextureId() = textureId

    fun release() {
        glDeleteProgram(program)
        glDeleteTextures(1, intArrayOf(textureId), 0)
    }

    /**
     * Post-multiplies the current MVP by a rotation about the z axis, so 90 turns the quad a
     * quarter turn and repeated calls add up.
     */
    fun setRotation(degrees: Int) {
        rotationDegrees = degrees
        Matrix.rotateM(mvpMatrix, 0, degrees.toFloat(), 0.0f, 0.0f, 1.0f)
    }


    companion object {
        private const val FLOAT_SIZE_BYTES = 4
        private const val COORDS_PER_VERTEX = 3
        private const val TEXTURE_COORDS_PER_VERTEX = 2

        /**
         * Positions are multiplied by the MVP matrix and texture coordinates by the SurfaceTexture
         * matrix.
         */
        private const val VERTEX_SHADER =
"""uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
  gl_Position = uMVPMatrix * aPosition;
  vTextureCoord = (uSTMatrix * aTextureCoord).xy;
}
"""
        /**
         * The extension directive is required to declare and sample a samplerExternalOES.
         */
        private const val FRAGMENT_SHADER =
"""#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
  gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
    }
}
