/*
 * Compiles and links GLES 2.0 shader programs and reports pending GL errors. createProgram
 * compiles both sources with compileShader, attaches the two shaders to a new program and links
 * it. Each failed step is logged rather than raised. Every call needs a GL context that is current
 * on the calling thread.
 */
package quark.media

import android.opengl.GLES20
import android.opengl.GLES20.*
import android.opengl.GLU
import logging.Logger2

/**
 * Helpers for GLES 2.0 shader programs. Failures are logged through Logger2 and not thrown,
 * so callers get a handle back either way.
 */
object GlHelper {

    /**
     * glGetError returns and clears one pending error flag. Nothing is logged while Logger2
     * is disabled.
     */
    fun checkGlError(msg: String) {
        // glGetError is read once per call, so only one pending flag is reported and any others
        // stay queued for later checks.
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            if (Logger2.isEnabled()) {
                Logger2.error("GLHELPER", "$msg ($error): ${GLU.gluErrorString(error)}")
            }
        }
    }

    fun createProgram(vertexSource: String, fragmentSource: String): Int {

        // Both shaders are compiled before the program exists, and compileShader logs its own
        // failures.
        val vertexShader = compileShader(GL_VERTEX_SHADER, vertexSource)
        val pixelShader = compileShader(GL_FRAGMENT_SHADER, fragmentSource)

        val program = glCreateProgram()
        checkGlError("createProgram")

        glAttachShader(program, vertexShader)
        checkGlError("attach vertex shader")
        glAttachShader(program, pixelShader)
        checkGlError("attach fragment shader")

        glLinkProgram(program)
        val buf = IntArray(1)
        // The link result is written into buf[0], and GL_TRUE means the link succeeded.
        glGetProgramiv(program, GLES20.GL_LINK_STATUS, buf, 0)
        if (buf[0] != GLES20.GL_TRUE) {
            if (Logger2.isEnabled()) {
                Logger2.error("GLHELPER", "Could not link program: " + GLES20.glGetProgramInfoLog(program))
            }
            // The info log is fetched before deletion because it is read from the program object
            // itself.
            GLES20.glDeleteProgram(program)
        }

        return program
    }

    fun compileShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)

        val buf = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, buf, 0)
        // A status of 0 is GL_FALSE. The log is read before glDeleteShader because it belongs to
        // the shader object.
        if (buf[0] == 0) {
            if (Logger2.isEnabled()) {
                Logger2.error("GLHELPER", "Could not compile shader " + type + ": " + GLES20.glGetShaderInfoLog(shader))
            }
            GLES20.glDeleteShader(shader)
        }

        return shader
    }

}
