/*
 * Shows a swipeable row of typeface previews with a dot indicator. It is inflated from a layout
 * into this LinearLayout. bindBookTypeface loads the typefaces for a book language, installs a
 * fresh adapter, jumps to the current typeface and replaces the page listener, so that each newly
 * selected page reports its typeface through onFontChanged. Tapping a preview moves one page
 * forward. applyAnimationStep recolors preview text and indicator dots from a Style.
 */
package com.lanvivan.feature.reader2.ui.widget

import accessibility.setAccessibilityAction
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lanvivan.feature.reader2.R
import com.lanvivan.feature.reader2.ui.ReaderTypefaceManager
import com.lanvivan.feature.reader2.utils.PageChangeListener
import app.style.Style
import com.lanvivan.styler.StyleTarget
import kotlin.LazyThreadSafetyMode
import me.relex.circleindicator.CircleIndicator

class TypefacePickerView(context: Context, attributeSet: AttributeSet?) :
  LinearLayout(context, attributeSet), StyleTarget {

  /**
   * Looked up on first use, after init has inflated the layout. NONE means no synchronization is
   * done.
   */
  private val fontPager: ViewPager by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.picker) as ViewPager }
  private val indicator: CircleIndicator by lazy(LazyThreadSafetyMode.NONE) { findViewById<View>(R.id.indicator) as CircleIndicator }

  private val typefaceManager: ReaderTypefaceManager = ReaderTypefaceManager(context)
  private var bookLanguage: String? = null
  /**
   * Kept so the next bind can remove this listener before adding its own; otherwise old listeners
   * would keep firing with stale font lists.
   */
  private var pageChangeListener: PageChangeListener? = null

  var onFontChanged: ((typeface: ReaderTypefaceManager.ReaderTypeface) -> Unit)? = null

  init {
    View.inflate(context, R.layout.view_font_family_picker_reader2, this)
    layoutParams = LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
  }

  override fun applyAnimationStep(style: Style) {
    fontPager.applyTextColor(style)

    // Dots are taken as the indicator's direct children in page order, so the dot whose index
    // equals currentItem gets the active color.
    indicator.run { (0 until childCount).mapNotNull { getChildAt(it) as? View } }
      .forEachIndexed { index, view ->
        val color = if (index == fontPager.currentItem) style.activeDotColor else style.inactiveDotColor
        // mutate gives this dot its own drawable state before recoloring, and the cast throws if a
        // dot background is not a GradientDrawable.
        val gradientBackground = (view.background.mutate() as GradientDrawable).apply {
          setColor(color)
        }
        view.background = gradientBackground
      }
  }

  fun bindBookTypeface(bookLanguage: String?, typeface: ReaderTypefaceManager.ReaderTypeface) {
    this.bookLanguage = bookLanguage

    val fonts: List<ReaderTypefaceManager.ReaderTypefaceInstance> = typefaceManager.getTypefaceInstances(bookLanguage)
    // The index is found among the same list's keys, so it matches adapter positions.
    val currentFontIndex = ReaderTypefaceManager.indexOfTypeface(typeface, fonts.map { font -> font.typefaceKey })
    pageChangeListener?.let { fontPager.removeOnPageChangeListener(it) }
    fontPager.adapter = TypefacePagerAdapter(fonts)
    // Runs without animation and before the listener is added, so this jump is not reported
    // through onFontChanged.
    fontPager.setCurrentItem(currentFontIndex, false)
    fontPager.addOnPageChangeListener(object : PageChangeListener {
      override fun onPageSelected(position: Int) {
        // Uses the list captured at bind time, the same one the adapter pages through.
        onFontChanged?.invoke(fonts[position].typefaceKey)
      }
    }.also { pageChangeListener = it })
    // Bound after the adapter is set, so the indicator sees the new page count.
    indicator.setViewPager(fontPager)
  }

  /**
   * Walks the tree recursively, recoloring TextViews and descending into nested groups; other
   * views are left alone.
   */
  private fun ViewGroup.applyTextColor(style: Style) {
    (0 until childCount).mapNotNull { getChildAt(it) as? View }.forEach { view: View ->
      when (view) {
        is TextView -> {
          view.setTextColor(style.textColor)
        }
        is ViewGroup -> {
          view.applyTextColor(style)
        }
      }
    }
  }

  private fun advancePage(pager: ViewPager) {
    // ViewPager clamps the index, so a tap on the last page does nothing.
    pager.setCurrentItem(pager.currentItem + 1, true)
  }

  private inner class TypefacePagerAdapter(private val typefaces: List<ReaderTypefaceManager.ReaderTypefaceInstance>) :
    PagerAdapter() {

    override fun getCount(): Int = typefaces.size

    /**
     * Each page's key is its own root view, as returned by instantiateItem.
     */
    override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
      val root: View = LayoutInflater.from(container.context)
        .inflate(R.layout.view_font_preview_reader2, container, false)

      root.findViewById<TextView>(R.id.font_sample)!!.apply {
        // The first component gives the display name, the second the Typeface drawn in the sample.
        val (typeface, instance) = typefaces[position]
        text = typeface.displayName
        setTypeface(instance)
        contentDescription = root.context.getString(R.string.content_description_font, typeface.displayName)
      }.also { sample: TextView ->
        root.setOnClickListener { advancePage(fontPager) }

        val actionTitle: String = root.context.getString(R.string.accessibility_action_change_font)
        sample.setAccessibilityAction(actionTitle)
      }

      // The page must be in the container before it is returned; destroyItem removes it again.
      container.addView(root)

      return root
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
      container.removeView(`object` as View)
    }
  }

  companion object
}
