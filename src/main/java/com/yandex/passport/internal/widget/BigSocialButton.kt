/*
 * Builds a horizontal button from an inflated layout holding an icon and a text view, with the
 * first icon and text read from XML attributes. The constructor inflates the children and stores
 * the attribute values, and onFinishInflate, which runs when the view comes from XML, applies them
 * through setIcon and setText.
 */
package com.yandex.passport.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.res.ResourcesCompat
import com.yandex.passport.R

class BigSocialButton : LinearLayout {

    private val iconResId: Int
    private val initialText: String?

    private lateinit var imageIcon: ImageView

    private lateinit var textMessage: TextView

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        orientation = HORIZONTAL
        // The button's child views are added and looked up here,
        // so setText and setIcon work whether this view was created in code or inflated from XML.
        View.inflate(context, R.layout.passport_widget_big_social_button, this)
        imageIcon = findViewById(R.id.image_big_social_button)!!
        textMessage = findViewById(R.id.text_big_social_button)!!
        val ta = context.theme.obtainStyledAttributes(attrs, R.styleable.PassportBigSocialButton, defStyleAttr, 0)
        try {
            // Zero means no passport_iconSrc was given; onFinishInflate checks for it before
            // calling setIcon.
            iconResId = ta.getResourceId(R.styleable.PassportBigSocialButton_passport_iconSrc, 0)
            initialText = ta.getString(R.styleable.PassportBigSocialButton_passport_text)
        } finally {
            // Recycling in finally returns the typed array even if reading an attribute throws.
            ta.recycle()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        imageIcon = findViewById(R.id.image_big_social_button)!!
        textMessage = findViewById(R.id.text_big_social_button)!!

        if (iconResId != 0) {
            setIcon(iconResId)
        }
        initialText?.let { setText(it) }
    }

    fun setText(@StringRes textId: Int) {
        setText(resources.getString(textId))
    }

    fun setText(text: String) {
        textMessage.text = text
        // The same string becomes the content description, so accessibility services read out the
        // label that is shown.
        contentDescription = text
    }

    fun setIcon(icon: Int) {
        // Loading the drawable with the context theme lets theme attributes inside it resolve.
        imageIcon.setImageDrawable(ResourcesCompat.getDrawable(resources, icon, context.theme))
    }
}
