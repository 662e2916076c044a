/*
 * A horizontal menu row showing a title and a value, with an optional chevron, NDA label, badge
 * and language indicator. Its contents come from XML attributes at construction and can be changed
 * later through the two text properties and the public methods. All state lives in the inflated
 * binding's views. The title and value getters read the text back from those views, so a null that
 * was set reads back as an empty string.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.lanvivan.core.ui.R
import com.lanvivan.core.ui.utils.setVisibilityAnimatedWithDefaults
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.viewBindingProperty
import com.lanvivan.databinding.ViewMenuCellBinding
import com.lanvivan.injection.AppEntryPoint

class MenuCellView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = R.attr.menuCellViewStyle,
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding by viewBindingProperty(ViewMenuCellBinding::inflate)

    var title: String?
        get() = binding.firstTitle.text.toString()
        set(value) {
            binding.firstTitle.text = value
        }

    var value: String?
        get() = binding.firstSubtitle.text.toString()
        set(value) {
            binding.firstSubtitle.text = value
        }

    init {
        orientation = HORIZONTAL
        // Resolves attributes from the layout, then the theme attribute passed as defStyleAttr,
        // then the fixed fallback style.
        val a = context.obtainStyledAttributes(attrs, R.styleable.MenuCellView, defStyleAttr,
            R.style.Widget_Material3_MenuCellView)
        title = a.getString(R.styleable.MenuCellView_menuCellTitle)
        value = a.getString(R.styleable.MenuCellView_menuCellValue)
        // A resource id of 0 comes back when no text appearance is given for that slot.
        val titleAppearance = a.getResourceId(R.styleable.MenuCellView_menuCellTitleTextAppearance, 0)
        val valueAppearance = a.getResourceId(R.styleable.MenuCellView_menuCellValueTextAppearance, 0)
        binding.firstTitle.setTextAppearance(titleAppearance)
        binding.firstSubtitle.setTextAppearance(valueAppearance)

        // When the attributes are absent, the chevron is shown and the NDA label is hidden.
        val showChevron = a.getBoolean(R.styleable.MenuCellView_menuCellShowChevron, true)
        val showNda = a.getBoolean(R.styleable.MenuCellView_menuCellShowNda, false)

        binding.textViewIsNda.setVisibilityAnimatedWithDefaults(showNda)
        binding.cellChevronView.setVisibilityAnimatedWithDefaults(showChevron)
        // Recycle only after every attribute has been read, because the TypedArray must not be
        // used once released.
        a.recycle()
    }

    fun setBadgeVisible(visible: Boolean) {
        binding.badge.setVisibilityAnimatedWithDefaults(visible)
    }

    /**
     * Looks up the current language on each call. This method only ever makes the icon and name
     * visible, never hides them.
     */
    fun updateLanguage() {
        val appLanguage = AppEntryPoint.accessor.fromContext(context).getV6Service().getCurrentLanguage()
        binding.languageIcon.setImageResource(appLanguage.imageRes)
        binding.languageIcon.setVisible()
        binding.languageName.text = appLanguage.shortName
        binding.languageName.setVisible()
    }
}
