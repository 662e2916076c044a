/*
 * Resolves theme attributes and, for one XML attribute of a view, sends either a theme attribute
 * id or a resource id to the matching callback. applyThemeOrResourceAttribute first tries an
 * app-namespace "?" reference, then an android-namespace one, then a resource id read from the
 * TypedArray. If none applies, it passes the default color to attrAction. The helper methods read
 * the raw attribute strings from the AttributeSet.
 */
package app.ui.attributes

import android.content.Context
import android.content.res.Resources
import android.content.res.TypedArray
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import app.ui.spans.IntAction

object ThemeAttributeResolver  {

    /**
     * Gives the number after a "?" prefix, so "?123" gives 123. It returns 0 when the value is
     * missing or has no "?". A non-numeric remainder makes toInt throw.
     */
    private fun getThemeAttributeId(attrs: AttributeSet, namespace: String, attributeName: String): Int {
        val value = attrs.getAttributeValue(namespace, attributeName)

        return if(value != null && value.startsWith("?")) {
            val cleanAttrValue = value.replace("?", "")
            cleanAttrValue.toInt()
        } else 0
    }

    @JvmStatic
    fun resolveThemeAttribute(context: Context, @AttrRes attr: Int): Int {
        return resolveThemeAttributeValue(context.theme, attr)
    }

    @JvmStatic
    fun resolveThemeAttributeValue(themeParams: Resources.Theme, @AttrRes attr: Int): Int {
        val typedValue = TypedValue()
        // Passing true follows references to the final value. If the attribute is not in the
        // theme, data keeps its default of 0.
        themeParams.resolveAttribute(attr, typedValue, true)
        return typedValue.data
    }

    private fun getAppThemeAttributeId(attrs: AttributeSet, attributeName: String) =
        getThemeAttributeId(attrs, "http://schemas.android.com/apk/res-auto", attributeName)

    private fun isThemeAttribute(attrs: AttributeSet, namespace: String, attributeName: String) =
        with(attrs.getAttributeValue(namespace, attributeName)) {
            this != null && this.startsWith("?")
        }

    private fun isAppThemeAttribute(attrs: AttributeSet, attributeName: String) = isThemeAttribute(attrs, "http://schemas.android.com/apk/res-auto", attributeName)


    @JvmStatic
    fun applyThemeOrResourceAttribute(
        attrs: AttributeSet,
        attributes: TypedArray,
        attrName: String,
        attributeIndex: Int, @ColorInt defaultValue: Int,
        attrAction: IntAction, colorResAction: IntAction,
    ) {

        val isAppThemeAttribute = isAppThemeAttribute(attrs, attrName)
        if (isAppThemeAttribute) {

            val appAttributeThemeResId = getAppThemeAttributeId(attrs, attrName)
            if (appAttributeThemeResId != 0) {
                attrAction.accept(appAttributeThemeResId)
                return
            }
        }

        // For example, "android:textColor" is looked up as "textColor" in the android namespace.
        if (attrName.contains("android:")) {

            val androidNamespacedAttrResId = getThemeAttributeId(
                attrs,
                "http://schemas.android.com/apk/res/android",
                attrName.replace("android:", "")
            )
            if (androidNamespacedAttrResId != 0) {
                attrAction.accept(androidNamespacedAttrResId)
                return
            }
        }

        // A "?" app reference that parsed to 0 skips the resource lookup and falls straight
        // through to the default.
        if (!isAppThemeAttribute) {

            val colorResId = attributes.getResourceId(attributeIndex, 0)
            if (colorResId != 0) {
                colorResAction.accept(colorResId)
                return
            }
        }
        // The default color goes to attrAction, not to colorResAction.
        attrAction.accept(defaultValue)
    }
}
