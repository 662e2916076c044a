/*
 * Shows one page per typeface that the key allows, and reports each page the user settles on. The
 * constructor inflates the layout that holds the pager. bind() then fills the pager, opens it on
 * the chosen typeface, and starts passing page changes to the listener from setOnFontChanged.
 * Tapping a page moves to the next one. Style animation steps recolour every text view under the
 * pager.
 */
package com.lanvivan.reader.book.ui.widget

import accessibility.setTapHints
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.style.AnimatableView
import app.style.Style
import com.lanvivan.reader.book.R
import com.lanvivan.reader.book.ui.ReaderTypefaceManager

/**
 * Pages through the typefaces the book's language allows; a tap on a page moves to the next one.
 */
class TypefacePickerView(context: Context, attributeSet: AttributeSet? = null) :
    LinearLayout(context, attributeSet), AnimatableView {

    /**
     * The pager is looked up lazily because it exists only after init inflates the layout; NONE
     * skips locking, so it must be read on the UI thread.
     */
    private val fontPager: ViewPager by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.picker) as ViewPager }

    private val typefaceManager: ReaderTypefaceManager = ReaderTypefaceManager(context)

    private var onFontChanged: ((typeface: ReaderTypefaceManager.ReaderTypeface) -> Unit)? = null

    init {
        // This must run before fontPager is first read, or findViewById returns null and the cast
        // fails.
        View.inflate(context, R.layout.view_font_family_picker, this)
        layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
    }

    fun setOnFontChanged(listener: ((typeface: ReaderTypefaceManager.ReaderTypeface) -> Unit)?) {
        onFontChanged = listener
    }

    override fun applyAnimationStep(style: Style) {
        fontPager.applyTextColor(style)
    }

    /**
     * typefaceKey is the book's language; the pager opens on preloadTypeface, or on its fallback
     * when the language leaves it out.
     */
    fun bind(typefaceKey: String?, preloadTypeface: ReaderTypefaceManager.ReaderTypeface) {
        val fonts = typefaceManager.getTypefaceInstances(typefaceKey)
        // The index is looked up among the plain typefaces of the instances, so it matches the
        // adapter's page order.
        val currentFontIndex = ReaderTypefaceManager.indexOfTypefaceOrFallback(preloadTypeface, fonts.map { font -> font.typeface })
        fontPager.adapter = TypefacePagerAdapter(fonts)
        // The listener is added after the initial page is set, so opening on the current typeface
        // does not report a change.
        fontPager.setCurrentItem(currentFontIndex, false)
        fontPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // fonts is the same list the adapter shows, so position indexes the typeface on
                // the selected page.
                onFontChanged?.invoke(fonts[position].typeface)
            }
        })
    }

    /**
     * Recursive: text views take the style's primary text colour, nested groups are descended
     * into, and any other view is left unchanged.
     */
    private fun ViewGroup.applyTextColor(style: Style) {
        (0 until childCount).mapNotNull { getChildAt(it) }.forEach { view ->
            when (view) {
                is TextView -> view.setTextColor(style.textColorPrimary)
                is ViewGroup -> view.applyTextColor(style)
            }
        }
    }

    private fun advancePage(pager: ViewPager) {
        // On the last page the next index is past the end; ViewPager keeps it on the last page.
        pager.setCurrentItem(pager.currentItem + 1, true)
    }

    private inner class TypefacePagerAdapter(private val typefaces: List<ReaderTypefaceManager.ReaderTypefaceInstance>) :
        PagerAdapter() {

        override fun getCount(): Int = typefaces.size

        /**
         * instantiateItem returns the page view itself as its key, so a page matches its key only
         * when they are the same view.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val root: View = LayoutInflater.from(container.context)
                .inflate(R.layout.view_font_preview, container, false)

            root.findViewById<TextView>(R.id.font_sample)!!.apply {
                // The first component carries the display name and the second is the typeface that
                // is applied to the sample text.
                val (typeface, instance) = typefaces[position]
                this.text = typeface.displayName
                setTypeface(instance)
                contentDescription = root.context.getString(R.string.content_description_font, typeface.displayName)
                setTapHints(root.context.getString(R.string.accessibility_action_change_font))
            }
            root.setOnClickListener { advancePage(fontPager) }

            container.addView(root)
            return root
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // The key is the page view returned by instantiateItem, so it can be removed directly.
            container.removeView(`object` as View)
        }
    }
}
