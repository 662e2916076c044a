/*
 * Supplies the two fixed gesture tutorial pages to a ViewPager2. Each position is also its view
 * type, so viewType 0 inflates page 1 and any other type inflates page 2. The pages are static
 * layouts, so binding does nothing and PageViewHolder only wraps the inflated view.
 */
package com.lanvivan.reader.book.ui.onboarding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lanvivan.reader.book.Resources2

class OnboardingPagesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int = 2

    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // ignore static data
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) {
            Resources2.layout.view_tutorial_main_gestures_page1
        } else {
            Resources2.layout.view_tutorial_main_gestures_page2
        }
        val view = LayoutInflater.from(parent.context).inflate(layout, parent, false)
        return PageViewHolder(view)
    }

    class PageViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
