/*
 * Draws a bitmap as a full-viewport textured quad with GLES 2.0. The constructor uploads the
 * bitmap into a mipmapped texture, fills a direct float buffer with interleaved quad vertices and
 * builds the shader program through GlHelper. The constructor, draw and release all need a current
 * GL context on the calling thread. setRotation rotates the MVP matrix that draw sends as
 * uMVPMatrix, and release deletes the program and texture.
 */
package quark.media

import android.graphics.Bitmap
import android.opengl.GLES20
import android.opengl.GLES20.*
import android.opengl.GLUtils
import android.opengl.Matrix
import quark.media.GlHelper.checkGlError
import quark.media.GlHelper.createProgram
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

private const val FLOAT_SIZE_BYTES = 4

class OverlayRenderer(bitmap: Bitmap) {

    // x, y, z, u, v for each vertex of the quad
    private val vertexData = floatArrayOf(
            -1.0f,  -1.0f,  0.0f,   0.0f,  1.0f,
             1.0f,  -1.0f,  0.0f,   1.0f,  1.0f,
            -1.0f,   1.0f,  0.0f,   0.0f,  0.0f,
             1.0f,   1.0f,  0.0f,   1.0f,  0.0f )

    /**
     * coordsPerVertex is 4, so stride is 4 * 5 = 20, the byte size of one five-float vertex.
     * texCoordOffset is 3, the float index in the buffer where the first vertex's u, v pair
     * starts.
     */
    private val coordsPerVertex = 4
    private val vertexOffset = 0
    private val stride = coordsPerVertex * 5
    private val texCoordOffset = coordsPerVertex - 1

    private val textureId: Int
    private val vertexBuffer: FloatBuffer
    private val mvpMatrix = FloatArray(4 * 4)
    private val program: Int
    private val positionLocation: Int
    private val texCoordLocation: Int
    private var mvpLocation = -1
    private var rotation = 0

    init {
        // This hint only affects the quality of the glGenerateMipmap call below.
        glHint( GLES20.GL_GENERATE_MIPMAP_HINT, GLES20.GL_NICEST )

        val textures = IntArray(1)
        glGenTextures(1, textures, 0)
        textureId = textures[0]

        glBindTexture(GL_TEXTURE_2D, textureId)
        // The minifying filter samples mipmap levels, which glGenerateMipmap fills after the
        // upload.
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MIN_FILTER, GL_LINEAR_MIPMAP_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_MAG_FILTER, GL_LINEAR)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_S, GL_CLAMP_TO_EDGE)
        glTexParameteri(GL_TEXTURE_2D, GL_TEXTURE_WRAP_T, GL_CLAMP_TO_EDGE)
        // GLUtils.texImage2D takes the texture width and height from the bitmap.
        GLUtils.texImage2D(GL_TEXTURE_2D, 0, GL_RGBA, bitmap, 0)
        glGenerateMipmap(GL_TEXTURE_2D)
        checkGlError("Texture upload")

        vertexBuffer = ByteBuffer.allocateDirect(vertexData.size * FLOAT_SIZE_BYTES)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
        // The buffer is rewound after the put, so later reads start at the first vertex.
        vertexBuffer.put(vertexData).position(0)

        program = createProgram(
                """
                uniform mat4 uMVPMatrix;
                attribute vec4 aPosition;
                attribute vec4 aTextureCoord;
                varying vec2 vTextureCoord;
                void main() {
                  gl_Position = uMVPMatrix * aPosition;
                  vTextureCoord = aTextureCoord.xy;
                }

                """.trimIndent(),
                """
                precision mediump float;
                varying vec2 vTextureCoord;
                uniform sampler2D sTexture;
                void main() {
                  gl_FragColor = texture2D(sTexture, vTextureCoord);
                }

                """.trimIndent()
        )

        // Locations are queried once after linking. A name that is absent from the linked program
        // yields -1.
        positionLocation = glGetAttribLocation(program, "aPosition")
        checkGlError("position location")
        texCoordLocation = glGetAttribLocation(program, "aTextureCoord")
        checkGlError("texture location")
        mvpLocation = glGetUniformLocation(program, "uMVPMatrix")
        checkGlError("mvp location")

        // The matrix starts as identity, so draw without setRotation shows the quad unrotated.
        Matrix.setIdentityM(mvpMatrix, 0)
    }

    fun release() {
        glDeleteProgram(program)
        val textures = intArrayOf( textureId )
        glDeleteTextures(1, textures, 0)
    }

    /**
     * rotateM multiplies onto the current matrix, so rotations add up: two calls with 90 give 180
     * in total.
     */
    fun setRotation( degrees: Int ) {
        rotation = degrees
        Matrix.rotateM( mvpMatrix, 0, rotation.toFloat(), 0.0f, 0.0f, 1.0f )
    }

    fun draw() {
        glUseProgram(program)
        checkGlError("Use program")

        glActiveTexture(GL_TEXTURE0)
        glBindTexture(GL_TEXTURE_2D, textureId)
        checkGlError("Bind texture")

        // Both attributes read the same buffer with the 20-byte stride. glVertexAttribPointer
        // takes the buffer's current position, so the position is set before each call.
        vertexBuffer.position(vertexOffset)
        glVertexAttribPointer(positionLocation, 3, GL_FLOAT, false, stride, vertexBuffer)
        glEnableVertexAttribArray(positionLocation)

        vertexBuffer.position(texCoordOffset)
        glVertexAttribPointer(texCoordLocation, 2, GL_FLOAT, false, stride, vertexBuffer)
        glEnableVertexAttribArray(texCoordLocation)

        glUniformMatrix4fv(mvpLocation, 1, false, mvpMatrix, 0)

        // Four vertices drawn as a triangle strip form two triangles that cover the quad.
        glDrawArrays(GL_TRIANGLE_STRIP, 0, 4)
        checkGlError("Draw")
    }

}
