package com.yandex.eye.camera.kit.ui.view.constraint

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.k_2
import androidx.core.view.q0_2

import com.yandex.eye.camera.kit.R

import logging.Logger

import kotlin.jvm.JvmOverloads

private const val TAG = "EyeTemplatableConstraintLayout"

/**
 * Template layout that declares its parent layout through the eyeParentLayout attribute.
 * Parents form a chain of templates that must end in [EyeCameraRootConstraintLayout];
 * every parent in the chain must be either an EyeTemplatableConstraintLayout or the root.
 *
 * In edit mode the whole parent chain is inflated and its children are placed before
 * the children of this layout.
 *
 * @see EyeCameraRootConstraintLayout
 */
internal class EyeTemplatableConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    val parentLayoutId: Int

    init {
        // Requires XML attributes because the parent layout comes from them.
        if (attrs == null) throw IllegalArgumentException()

        parentLayoutId = readParentLayoutId(attrs)

        if (isInEditMode) {
            inflateParentChain()
            requestLayout()
        }
    }

    /**
     * Same copying as the root's, but reassigning layoutParams so the changed constraints are
     * picked up.
     */
    private fun resolvePlaceholders() {
        q0_2.b(this).forEach { view ->
            val lp = (view.layoutParams as? EyeLayoutParams) ?: return@forEach
            lp.placeholderId ?: return@forEach
            val placeholder = q0_2.b(this).lastOrNull { it.id == lp.placeholderId }
            val conParams = placeholder?.layoutParams as? LayoutParams ?: return@forEach

            lp.applyPlaceholder(conParams)
            view.layoutParams = lp
        }
    }

    private fun readParentLayoutId(attrs: AttributeSet): Int {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.EyeTemplatableConstraintLayout)
        // A missing eyeParentLayout attribute fails the read; that is logged and then turns into
        // an exception below.
        val layoutId = kotlin.runCatching {
            k_2.d(typedArray, R.styleable.EyeTemplatableConstraintLayout_eyeParentLayout)
        }.onFailure { Logger.log(TAG, "No parent layout set") }
            .getOrNull()
        // Recycled before the possible throw so the TypedArray is always released.
        typedArray.recycle()
        return layoutId ?: throw IllegalArgumentException("No parent layout set")
    }

    /**
     * The inflated parent's init already pulls the whole ancestor chain into it, so ancestors end up before
     * this layout's own children.
     */
    private fun inflateParentChain() {
        val inflater = LayoutInflater.from(context)
        val parent = inflater.inflate(parentLayoutId, null) as ViewGroup
        if (parent is EyeTemplatableConstraintLayout) {
            if (!parent.isInEditMode) parent.inflateParentChain()
        } else if (parent !is EyeCameraRootConstraintLayout) {
            throw IllegalArgumentException("Parent is not instance of EyeCameraRootConstraintLayout")
        }
        // Moves children last to first, inserting each at index 0, so the parent's order is kept
        // ahead of existing children. Example: parent [A, B] into [C] gives [A, B, C].
        while (parent.childCount > 0) {
            val lastChild = parent.getChildAt(parent.childCount - 1)
            parent.removeViewInLayout(lastChild)
            addView(lastChild, 0)
        }
    }

    override fun generateDefaultLayoutParams(): EyeLayoutParams {
        return EyeLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): EyeLayoutParams {
        return EyeLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(layoutParams: ViewGroup.LayoutParams): EyeLayoutParams {
        return EyeLayoutParams(layoutParams)
    }

    override fun checkLayoutParams(layoutParams: ViewGroup.LayoutParams): Boolean {
        return layoutParams is EyeLayoutParams
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // Placeholders are resolved once inflation has added all children, since they can
        // reference siblings declared later.
        resolvePlaceholders()
    }
}
