package com.yandex.attachments.imageviewer.editor

import android.animation.ObjectAnimator
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.PointF
import app.drawing2.Invalidatable
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * Base for editor figures drawn through a Position transform; setters that change the transform
 * call invalidateRoot so the owning view redraws.
 */
internal abstract class Entity {
    var root: Invalidatable? = null
    var position = Position()
        private set
    var luggage: Any? = null

    /**
     * Возвращает ширину отрисовываемой фигуры без учета масштабирования.
     * @return ширина фигуры
     */
    abstract fun getWidth(): Float

    /**
     * Возвращает высоту отрисовываемой фигуры без учета масштабирования.
     * @return высота фигуры
     */
    abstract fun getHeight(): Float

    /**
     * Возвращает альфа-канал фигуры. Значение между 0 и 255.
     * @return значение альфа-канала.
     */
    abstract fun getAlpha(): Int

    /**
     * Устанавливает альфа-канал. Должно быть значение между 0 и 255.
     * @param alpha значение альфа-канала.
     */
    abstract fun setAlpha(alpha: Int)

    /**
     * Отрисовывает фигуру в заданной точке.
     * @param canvas канва, должно быть линейное преобразование, которое описывает позицию фигуры и сам canvas не меняет.
     */
    abstract fun draw(canvas: Canvas)

    /**
     * Returns the color of this figure at the given point in local coordinates.
     */
    abstract fun getColor(x: Float, y: Float): Int

    private fun clampScale() {
        // Scale never drops below 0.125, so the inverse matrix's 1 / scale stays finite.
        position.scale = max (0.125f, position.scale)
    }

    fun rotate(dA: Float) = position.run {
        rotate += dA
        // Keeps the angle in (-360, 360) with its sign: 370 becomes 10, -370 becomes -10.
        rotate = sign(rotate) * (abs(rotate) % 360)
    }.let { invalidateRoot() }

    fun setScale(s: Float) = position.run {
        scale = s
    }.also { clampScale() }.let { invalidateRoot() }

    fun scale(dS: Float) = position.run {
        // Caps the factor so the product stays at or below Int.MAX_VALUE: at scale 4, dS is capped
        // near 5.4e8.
        scale *= min(dS, Int.MAX_VALUE / scale)
    }.also { clampScale() }.let { invalidateRoot() }

    fun translate(dX: Float, dY: Float) = position.run {
        x += dX
        y += dY
    }.let { invalidateRoot() }

    fun resetTransformation() {
        position = Position()
        invalidateRoot()
    }

    /**
     * Создает аффинное преобразование, описывающее положение текущей фигуры (параметры поворота, масштабирования и положения).
     * @return аффинное преобразование
     */
    protected fun createMatrix() = Matrix().apply {
        // порядок существенен, так как преобразования не коммутативны!
        postRotate(position.rotate, getWidth() / 2, getHeight() / 2)
        // Scale is applied after rotation about the same centre, so the figure grows around its
        // middle before being moved.
        postScale(position.scale, position.scale, getWidth() / 2, getHeight() / 2)
        postTranslate(position.x, position.y)
    }

    private fun createInverseMatrix() = Matrix().apply {
        // порядок существенен, так как преобразования не коммутативны!
        postTranslate(-position.x, -position.y)
        // Undoes createMatrix in reverse order: translate, then scale, then rotate, each with the
        // opposite value.
        postScale(1 / position.scale, 1 / position.scale, getWidth() / 2, getHeight() / 2)
        postRotate(-position.rotate, getWidth() / 2, getHeight() / 2)
    }

    /**
     * Expects a point already in local coordinates, as returned by toLocalCoordinates.
     */
    fun checkInside(p: PointF) = p.run { x >= 0 && x < getWidth() && y >= 0 && y < getHeight() }

    protected fun invalidateRoot() = root?.invalidate()

    /**
     * Half alpha marks the figure as about to be removed; endMaybeDispose restores full alpha.
     */
    open fun maybeDispose(): Unit = animateAlpha(127)

    open fun endMaybeDispose(): Unit = animateAlpha(255)

    private val pointBuffer = FloatArray(2)

    private var animator: ObjectAnimator? = null

    private fun animateAlpha(alpha: Int) {
        // Cancels the previous fade so two animators never write alpha at the same time.
        animator?.cancel()
        // The "alpha" property name resolves to getAlpha/setAlpha by reflection, so those method
        // names must stay.
        animator = ObjectAnimator.ofInt(this, "alpha", getAlpha(), alpha).apply {
            duration = 200
            start()
        }
    }


    /**
     * Reuses a shared buffer, so this is not safe to call from several threads; the result is a
     * new PointF.
     */
    fun toLocalCoordinates(p: PointF) = pointBuffer.let {
        it[0] = p.x
        it[1] = p.y
        createInverseMatrix().mapPoints(it)
        PointF(pointBuffer[0], pointBuffer[1])
    }

    /**
     * Весь объект трансформируется при помощи трансформации этого класса
     */
    data class Position(
        var x: Float = 0f,
        var y: Float = 0f,
        var scale: Float = 1f,
        var rotate: Float = 0f
    )
}
