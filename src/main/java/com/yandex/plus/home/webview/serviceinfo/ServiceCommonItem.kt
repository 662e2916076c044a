/*
 * A LinearLayout showing a service title and description. Init inflates the item layout, then
 * copies plus_sdk_titleText from the styled attributes into the title view. Both TextViews come
 * from LazyProperty delegates whose providers find the child by id, so using them needs the
 * inflated children. A child of another view type is rethrown as ViewBindingException carrying the
 * property.
 */
package com.yandex.plus.home.webview.serviceinfo

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import app.support.LazyProperty
import app.support.ViewBindingException
import app.support.inflate
import com.yandex.plus.ui.core.R
import kotlin.reflect.KProperty
import com.yandex.plus.home.core.R as HomeR

public class ServiceCommonItem @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr, defStyleRes) {

    private val titleView: TextView by LazyProperty(TitleViewProvider(this, HomeR.id.service_info_title))
    private val descriptionView: TextView by LazyProperty(DescriptionViewProvider(this, HomeR.id.service_info_description))

    init {
        // This must run before the attributes are applied, since the title lookup searches these
        // inflated children.
        inflate(HomeR.layout.plus_sdk_service_info_common_item)
        // Values resolve from XML first, then defStyleAttr, then defStyleRes; recycle() releases
        // the TypedArray after apply.
        context.obtainStyledAttributes(attributeSet, R.styleable.ServiceCommonItem, defStyleAttr, defStyleRes)
            .apply {
                applyTitleAttributes(this)
            }.recycle()
    }

    private fun applyTitleAttributes(ta: TypedArray) {
        // getText keeps styled spans and returns null when the attribute is unset, which leaves
        // the title empty.
        val title = ta.getText(R.styleable.ServiceCommonItem_plus_sdk_titleText)
        titleView.text = title
    }

    /**
     * Reading converts any spanned text to a plain string.
     */
    internal var descriptionText: String
        get() = descriptionView.text.toString()
        set(value) { descriptionView.text = value }

    // Looks up the child view lazily; a view of the wrong type is reported with the property name.
    private class TitleViewProvider(private val view: View, private val id: Int) : (KProperty<*>) -> TextView {
        override operator fun invoke(p: KProperty<*>): TextView {
            return try {
                view.findViewById<View>(id) as TextView
            } catch (ex: ClassCastException) {
                throw ViewBindingException(p, ex)
            }
        }
    }

    private class DescriptionViewProvider(private val view: View, private val id: Int) : (KProperty<*>) -> TextView {
        override operator fun invoke(p: KProperty<*>): TextView {
            return try {
                view.findViewById<View>(id) as TextView
            } catch (ex: ClassCastException) {
                throw ViewBindingException(p, ex)
            }
        }
    }
}
