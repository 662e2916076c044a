package com.lanvivan.app.views

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.app.adapters.BestMatchRelatedSliderAdapter

/**
 * The search's top result with its related content: a title (clickable when it has an action), a
 * subtitle, a row of related covers and an optional "all" button.
 */
class SearchTopResultRelatedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** The related covers' row. */
    class SliderView(context: Context) : RecyclerView(context) {
        lateinit var sliderAdapter: BestMatchRelatedSliderAdapter
            private set

        fun withAdapter(adapter: BestMatchRelatedSliderAdapter): SliderView = apply { sliderAdapter = adapter }

        fun setup() {
            layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
            adapter = sliderAdapter
        }
    }

    /** What the shown content reports to analytics: its uuid, names, place and content type. */
    data class AnalyticsData(val uuid: String, val name: String?, val fullName: String?, val place: String, val type: String)

    var analyticsData: AnalyticsData? = null
        private set

    private val titleView = TextView(context)
    private val subtitleView = TextView(context)
    val sliderView = SliderView(context)
    private val allButton = Button(context)

    init {
        orientation = VERTICAL
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        addView(titleView)
        addView(subtitleView)
        addView(sliderView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(allButton)
        allButton.visibility = GONE
    }

    fun setAnalyticsData(uuid: String, name: String?, fullName: String?, place: String, type: String) {
        analyticsData = AnalyticsData(uuid, name, fullName, place, type)
    }

    /** A null action leaves the title not clickable. */
    fun setTitle(title: String, action: (() -> Unit)?) {
        titleView.text = title
        titleView.setOnClickListener(action?.let { { _ -> it() } })
        titleView.isClickable = action != null
    }

    fun setSubtitle(subtitle: String) {
        subtitleView.text = subtitle
    }

    fun showAllButton(text: String, action: () -> Unit) {
        allButton.text = text
        allButton.setOnClickListener { action() }
        allButton.visibility = VISIBLE
    }

    fun hideAllButton() {
        allButton.setOnClickListener(null)
        allButton.visibility = GONE
    }
}
