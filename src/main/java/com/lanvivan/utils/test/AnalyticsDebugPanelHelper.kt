/*
 * Adds an on-screen analytics debug panel to an activity. setupDebugPanel inflates the panel, adds
 * it over the activity's content at the collapsed height, and starts two coroutines tied to the
 * activity being started. One follows the debug preference: it shows or hides the panel and shifts
 * the first content child down by the collapsed height. The other redraws the event log in
 * alternating colors each time the event list changes.
 */
package com.lanvivan.utils.test

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.get
import androidx.lifecycle.lifecycleScope

import com.lanvivan.analytics.Analytics
import com.lanvivan.architecture.activity.DebugPanelHelper
import com.lanvivan.common.android.dpToPx
import com.lanvivan.core.storage.preferences.base.Preferences

import fb.AnalyticsDebugPanelBinding

import javax.inject.Inject

class AnalyticsDebugPanelHelper @Inject constructor() : DebugPanelHelper {

    private val textColor1 = Color.parseColor("#ff7032")
    private val textColor2 = Color.parseColor("#ff3274")
    private val collapsedHeight = 100.dpToPx

    private suspend fun collectDebugEvents(analyticsText: TextView, scrollView: ScrollView) {
        Analytics.debugEventsFlow().collect {
            // Colors alternate per event; the first color depends on the parity of the first event's number
            val startsEven = (it.firstOrNull()?.substringBefore('.')?.toInt() ?: 0) % 2 == 0
            var color1 = startsEven
            val ssb = SpannableStringBuilder()
            it.forEach {
                val color = if (color1) textColor1 else textColor2
                color1 = !color1
                val span = ForegroundColorSpan(color)
                val textStart = ssb.length
                // A newline comes before each entry, so the text opens with an empty line.
                ssb.append("\n$it")
                ssb.setSpan(span, textStart, ssb.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            analyticsText.text = ssb
            // Posting delays the scroll until the new text has been laid out, so it reaches the
            // real bottom.
            scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
        }
    }

    private suspend fun collectPref(activity: AppCompatActivity, panel: View, scrollView: ScrollView) {
        Preferences.observePref(Preferences::isAnalyticsDebugEnabled).collect {
            // The margin matches the collapsed panel height, so the collapsed panel sits above the
            // content instead of covering it.
            val topMargin = if (it) collapsedHeight else 0
            activity.findViewById<View>(android.R.id.content).let { content ->
                (content as? ViewGroup)?.let { vg ->
                    vg[0]?.let { child ->
                        val lp = (child.layoutParams as FrameLayout.LayoutParams).apply {
                            this.topMargin = topMargin
                        }
                        child.layoutParams = lp
                    }
                }
            }
            panel.visibility = if (it) View.VISIBLE else View.GONE
            if (it) {
                scrollView.post { scrollView.fullScroll(View.FOCUS_DOWN) }
            }
        }
    }

    override fun setupDebugPanel(activity: AppCompatActivity) {
        val panelBinding = AnalyticsDebugPanelBinding.inflate(LayoutInflater.from(activity))
        panelBinding.panelTextView.setOnClickListener {
            panelBinding.root.apply {
                val lp = layoutParams
                // Tapping switches the panel between the collapsed height and full height.
                lp.height = if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT) {
                    collapsedHeight
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
                layoutParams = lp
            }
            // The double post waits through two message-loop passes, so the layout for the new
            // height is done before scrolling.
            panelBinding.panelScrollView.post {
                panelBinding.panelScrollView.post {
                    panelBinding.panelScrollView.fullScroll(View.FOCUS_DOWN)
                }
            }
        }
        panelBinding.clearButton.setOnClickListener {
            Analytics.clearDebugEvents()
        }
        activity.addContentView(
            panelBinding.root,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                collapsedHeight
            )
        )
        // launchWhenStarted pauses collection while the activity is stopped and resumes it when
        // the activity starts again.
        activity.lifecycleScope.launchWhenStarted {
            collectPref(activity, panelBinding.root, panelBinding.panelScrollView)
        }
        activity.lifecycleScope.launchWhenStarted {
            collectDebugEvents(panelBinding.panelTextView, panelBinding.panelScrollView)
        }
    }
}
