package preview

import com.lanvivan.feature.loyalty.api.domain.model.goal.YearType
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.EditingState
import com.lanvivan.feature.loyalty.impl.presentation.screen.goal.model.GoalScreenState
import sync.progress2.BookList
import sync.progress2.Cursor2

/**
 * Fixed data for previews of the goal screen: a current year's goal with some books read and no
 * book list.
 */
@Suppress("MagicNumber")
object GoalScreenPreviewData {

    fun loadedState(): GoalScreenState = GoalScreenState.Loaded(
        year = 2025,
        yearType = YearType.CURRENT,
        readCount = 12,
        goal = 24,
        editingState = EditingState.NotEditing,
        otherUserName = null,
        isYearSelectable = true,
        books = BookList(emptyList(), Cursor2.End),
    )
}
