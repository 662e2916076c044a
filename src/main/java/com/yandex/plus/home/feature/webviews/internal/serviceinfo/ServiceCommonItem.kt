/*
 * Shows a title and description pair from an inflated layout. The title is read once from a
 * styleable XML attribute at construction, and the description is set and read later through a
 * String property. Both child views are looked up by id through delegates that turn a wrong view
 * type into a ViewCastException naming the property.
 */
package com.yandex.plus.home.feature.webviews.internal.serviceinfo

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.yandex.plus.home.feature.webviews.R
import views.ViewCastException
import views.ViewDelegate
import views.inflateLayout
import com.yandex.plus.home.core.design.R as DesignR

internal class ServiceCommonItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val titleView: TextView by ViewDelegate { property ->
        try {
            findViewById<View>(R.id.service_info_title) as TextView
        } catch (e: ClassCastException) {
            throw ViewCastException(property, e)
        }
    }
    private val descriptionView: TextView by ViewDelegate { property ->
        try {
            findViewById<View>(R.id.service_info_description) as TextView
        } catch (e: ClassCastException) {
            throw ViewCastException(property, e)
        }
    }

    init {
        // Inflation must come first, because bindTitleText reaches titleView, which looks up the
        // inflated children by id.
        inflateLayout(R.layout.plus_sdk_service_info_common_item)
        val typedArray = context.obtainStyledAttributes(
            attributeSet,
            DesignR.styleable.ServiceCommonItem, defStyleAttr, defStyleRes
        )

        bindTitleText(typedArray)

        // Recycled right after the single read, so the typed array must not be used after this
        // line.
        typedArray.recycle()
    }

    private fun bindTitleText(typedArray: TypedArray) {
        titleView.text = typedArray.getText(
            DesignR.styleable.ServiceCommonItem_plus_sdk_titleText
        )
    }

    /**
     * The getter reads the text back through toString, so any styled text comes back as plain
     * text.
     */
    internal var descriptionText: String
        get() = descriptionView.text.toString()
        set(value) {
            descriptionView.text = value
        }
}
