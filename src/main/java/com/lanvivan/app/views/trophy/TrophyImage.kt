/*
 * Shows one trophy picture inside a card sized by the chosen TrophySize, from either a drawable or
 * a remote image fetched with the shared image loader. bindTrophy loads the trophy's image, shows
 * the lock overlay only while the trophy is not unlocked, and forwards taps on the image to
 * trophyClickListener.
 */
package com.lanvivan.app.views.trophy

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import com.lanvivan.core.ui.utils.setVisible
import com.lanvivan.core.ui.utils.toPixels
import com.lanvivan.core.ui.utils.viewBinding
import com.lanvivan.utils.imageLoader
import com.lanvivan.utils.trophyImageOptions
import databinding.ViewTrophyImageBinding
import trophies.Trophy

class TrophyImage(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    // Width and height are dimension resource ids.
    enum class TrophySize {
        NORMAL {
            override val width: Int = 2131167702
            override val height: Int = 2131167700
        },
        BIG {
            override val width: Int = 2131167703
            override val height: Int = 2131167701
        };

        abstract val width: Int
        abstract val height: Int
    }

    private val binding by viewBinding(ViewTrophyImageBinding::inflate)

    /**
     * Read when a tap happens, not when bindTrophy runs, so a listener set after binding still
     * gets taps; while null, taps do nothing.
     */
    var trophyClickListener: ((Trophy) -> Unit)? = null

    /**
     * Both dimension resources go through toPixels before use, and the card receives fresh
     * FrameLayout params each call.
     */
    private fun setupImageLayoutParams(type: TrophySize) {
        binding.card.layoutParams = LayoutParams(
            context.toPixels(type.width),
            context.toPixels(type.height)
        )
    }

    fun showImageResource(
        @DrawableRes imageRes: Int,
        type: TrophySize
    ) {
        binding.image.setImageResource(imageRes)
        setupImageLayoutParams(type)
    }

    fun bindTrophy(trophy: Trophy, type: TrophySize = TrophySize.NORMAL) {
        loadImage(imageUri = trophy.imageUrl, type)
        // Set on every bind, so a reused view never keeps the previous trophy's lock state.
        binding.trophyLockImage.setVisible(!trophy.isUnlocked)
        binding.image.setOnClickListener { trophyClickListener?.invoke(trophy) }
    }

    /**
     * The size is applied right after the load request is made, whether or not the image has
     * arrived yet.
     */
    fun loadImage(imageUri: String, type: TrophySize) {
        imageLoader(true).displayImage(imageUri, binding.image, trophyImageOptions)
        setupImageLayoutParams(type)
    }

}
