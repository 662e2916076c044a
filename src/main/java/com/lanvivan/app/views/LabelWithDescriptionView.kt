/*
 * A RelativeLayout whose content comes only from LabelWithDescriptionBinding, inflated lazily
 * through the viewBinding delegate; it declares no other behaviour.
 */
package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.lanvivan.core.ui.utils.viewBinding
import databinding.LabelWithDescriptionBinding

/**
 * Shows label with description
 */
class LabelWithDescriptionView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs) {

    private val binding by viewBinding(LabelWithDescriptionBinding::inflate)
}
