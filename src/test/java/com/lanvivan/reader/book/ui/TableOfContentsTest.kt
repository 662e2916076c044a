/*
 * Builds the chapter-picker dialog from TableOfContents with two chapters inside a Robolectric
 * AppCompat activity, lays its list out by hand, and checks the shown titles and the chapter
 * reported on a click. The builder calls set the selection callback, the current chapter and the
 * progress before buildDialog, which takes the activity and a sheet theme.
 */
package com.lanvivan.reader.book.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.toc.Chapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The book card's table of contents (BookContentDialogFragment shows it): a sheet that lists the chapters' titles. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TableOfContentsTest {

    @Test
    fun listsTheChapterTitlesAndReportsThePickedChapter() {
        val chapters = listOf(
            Chapter(id = "c1", title = "Chapter One", itemId = "i1", depth = 0, tag = null, src = "one.xhtml"),
            Chapter(id = "c2", title = "Chapter Two", itemId = "i2", depth = 1, tag = null, src = "two.xhtml"),
        )
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is set before setup so that the activity is created with an AppCompat theme,
        // which AppCompatActivity requires.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        // use closes the controller after the block, which tears the activity down.
        controller.setup().use {
            var picked: Chapter? = null
            val dialog = TableOfContents.create(chapters)
                .setOnChapterSelected { picked = it }
                .setCurrentChapterId("c2")
                .setCurrentProgress(40)
                .buildDialog(controller.get(), com.lanvivan.R.style.Theme_Lanvivan_Light_Sheet_ChapterPicker)
            // Runs pending main-looper work so that showing the dialog completes before the list
            // is looked up.
            ShadowLooper.idleMainLooper()

            // The list is found through its tag bottomSheetMenu in the dialog window's view tree.
            val list = dialog.window!!.decorView.findViewWithTag<RecyclerView>("bottomSheetMenu")
            // The list is measured and laid out by hand at 1080 × 1920 so that its adapter binds
            // child views that can be read and clicked.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
            list.layout(0, 0, 1080, 1920)
            assertEquals(2, list.adapter!!.itemCount)
            // For each row, the first text found depth-first is taken as its title.
            val titles = (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
            assertEquals(listOf("Chapter One", "Chapter Two"), titles)

            // Clicking the second row reports the second chapter, which is identified by its src,
            // two.xhtml.
            list.getChildAt(1).performClick()
            assertEquals("two.xhtml", picked?.src)
        }
    }

    /**
     * Collects a view tree's texts depth-first in child order; views that are neither TextView nor
     * ViewGroup add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
