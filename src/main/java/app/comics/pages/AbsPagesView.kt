/*
 * Base for page containers: a frame layout that navigates comics, reports position changes, and
 * holds the reading state and page adapter.
 */
package app.comics.pages

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.lanvivan.reader.comics.feature.navigation.ComicsNavigator
import com.lanvivan.reader.comics.ui.ReadingState
import position2.PositionChangeable

abstract class AbsPagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), ComicsNavigator, PositionChangeable {

    /**
     * Must be set before it is first read, otherwise Kotlin throws; both factory builders set it
     * right after construction.
     */
    lateinit var readingState: ReadingState
    abstract var adapter: PageAdapterCallbacks?
}
