package com.lanvivan.app.views.cover.material

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lanvivan.R

/**
 * View плейсхолдера обложки. Содержит следующие элементы:
 * - TextView для отображения лейбла.
 * - TextView для отображения имени автора.
 */
class PlaceholderCoverView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    /**
     * Looked up once, right after inflation, and kept for the view's lifetime.
     */
    private val authorNameView: TextView
    private val labelView: TextView

    init {
        // Inflates into this FrameLayout before the lookups that depend on it.
        View.inflate(context, R.layout.view_placeholder_cover, this)

        authorNameView = findViewById<TextView>(R.id.text_view_author_name)!!
        labelView = findViewById<TextView>(R.id.text_view_label)!!
    }
}
