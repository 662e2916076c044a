/*
 * Builds the fixed, ordered list of content problem types that a user can choose from, pairing
 * each constant key with its label read from the application's string resources. A new list is
 * built on each call, so labels are read again every time.
 */
package app.usecase3

import android.content.Context
import com.lanvivan.core.model.ContentProblem.ContentType
import com.lanvivan.core.tanker.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class ContentProblemsProvider @Inject constructor(
        @ApplicationContext private val appContext: Context) {

    /**
     * Returns seven entries in a fixed order; the first argument of each is a constant key and the
     * second is the localized text resolved through the injected application context.
     */
    fun getContentProblems() = listOf(
        ContentType("copyright", appContext.getString(R.string.content_problem_copyright)),
        ContentType("images", appContext.getString(R.string.content_problem_images)),
        ContentType("grammar", appContext.getString(R.string.content_problem_grammar)),
        ContentType("information", appContext.getString(R.string.content_problem_information)),
        ContentType("banned", appContext.getString(R.string.content_problem_banned)),
        ContentType("completeness", appContext.getString(R.string.content_problem_completeness)),
        ContentType("text", appContext.getString(R.string.content_problem_text)))
}
