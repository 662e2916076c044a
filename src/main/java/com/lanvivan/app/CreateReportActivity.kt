/*
 * Lets the user report a problem with content. The builder supplies the title, problem and problem
 * type as extras, and the user may switch the type through a chooser. The done action checks the
 * email, logs the resource, copies comment and email into the problem, and sends it to the view
 * model. handleEvent hides the loader, then either shows the error and keeps the screen open, or
 * confirms and closes it. problemType and problem are mutable state shared by the chooser callback
 * and the send path.
 */
package com.lanvivan.app

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.appcompat.widget.Toolbar
import app.reader.report.ProblemsChooser
import com.lanvivan.architecture.activity.ActivityIntentBuilder
import com.lanvivan.core.data.utils.ProfileInfoManager
import com.lanvivan.core.model.ContentProblem
import com.lanvivan.core.ui.utils.hideKeyboard
import com.lanvivan.core.ui.utils.setupToolbar
import com.lanvivan.utils.CredentialsUtils
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.TagInputBinding
import ui.loading.LoadingDialog
import messages.showError
import messages.showErrorMessage
import messages.showInfoMessage
import app.viewmodel.launch.ReportProblemViewModel

@AndroidEntryPoint
class CreateReportActivity : CreateReportActivityBase() {

    private val binding by viewBinding(TagInputBinding::inflate)
    override val viewModel by viewModels<ReportProblemViewModel>()

    override val menuResIds = intArrayOf(R.menu.actions)

    private lateinit var loaderDialog: LoadingDialog
    private lateinit var problemType: ContentProblem.ContentType
    private lateinit var problem: ContentProblem

    /**
     * Reads a lateinit field, so calling it before onCreate has run throws
     * UninitializedPropertyAccessException.
     */
    val problemTypeId: String
        get() = problemType.id

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        loaderDialog = LoadingDialog(this)


        // The toolbar is the action bar, so the activity title is what it shows.
        setupToolbar(findViewById<Toolbar>(R.id.toolbar)!!)
        title = intent.getStringExtra(KEY_TITLE)
        // A missing extra makes these non-null casts throw; the builder's isValid requires all
        // three values for that reason.
        problemType = intent.getSerializableExtra(KEY_PROBLEM_TYPE) as ContentProblem.ContentType
        problem = intent.getSerializableExtra(KEY_PROBLEM) as ContentProblem


        // The profile email is only a default: the user may edit it, and it is checked when the
        // report is sent.
        binding.secondInput.setText(ProfileInfoManager.profile.info.email)
        binding.tagView.setText(problemType.title)


        binding.tagView.setOnClickListener {
            binding.firstInput.hideKeyboard()
            ProblemsChooser.show(this) {
                problemType = it
                // The problem's id follows the chosen type, so a type with id "x" produces a
                // problem sent with id "x".
                problem = problem.copy(id = it.id)
                binding.tagView.setText(it.title)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.action_done) {

            // An invalid email stops the send before logging or showing the loader. Returning true
            // consumes the menu click.
            if (!CredentialsUtils.isValidEmail(binding.secondInput.text.toString())) {
                showErrorMessage(R.string.error_invalid_context)
                return true
            }

            // The logged name is not always the enum name: POST is logged as "shelf_post".
            val resourceTypeName = mapResourceType(problem.resourceType)
            sendReportOptionEvent(resourceTypeName, problem.resourceUuid)

            val email = binding.secondInput.text.toString()

            problem = problem.copy(comment = binding.firstInput.text.toString(), email = email)

            // The loader stays up until the view model answers; both branches of handleEvent hide it,
            // whether the send failed or succeeded.
            loaderDialog.show()
            viewModel.reportProblem(problem)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * Nothing is drawn from view state; every reaction to the send comes through handleEvent.
     */
    override fun renderViewState(viewState: ReportProblemViewModel.ReportViewState) {}

    override fun handleEvent(event: ReportProblemViewModel.ReportEvent) {
        when (event) {
            is ReportProblemViewModel.ReportEvent.ShowReportErrorEvent -> {
                loaderDialog.hide()
                showError(event.throwable)
            }
            is ReportProblemViewModel.ReportEvent.ShowReportSentEvent -> {
                loaderDialog.hide()
                showInfoMessage(R.string.report_problem_send_action)
                finish()
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    companion object {

        /**
         * onCreate reads these keys and the intent builder writes them, so the two must match.
         */
        private const val KEY_TITLE = "title"
        private const val KEY_PROBLEM = "problem"
        private const val KEY_PROBLEM_TYPE = "problem_type"

        private fun mapResourceType(resourceType: ContentProblem.ResourceType): String {
            return when (resourceType) {
                ContentProblem.ResourceType.BOOK -> "book"
                ContentProblem.ResourceType.QUOTE -> "quote"
                ContentProblem.ResourceType.IMPRESSION -> "impression"
                ContentProblem.ResourceType.POST -> "shelf_post"
                ContentProblem.ResourceType.COMMENT -> "comment"
            }
        }
    }

    class CreateReportIntentBuilder(context: Context) : ActivityIntentBuilder(context) {

        /**
         * These stay null until the matching setter is called; isValid reports false while any of
         * them is missing.
         */
        private var title: String? = null
        private var problemType: ContentProblem.ContentType? = null
        private var problem: ContentProblem? = null

        override fun createIntent(): Intent {
            return Intent(context, CreateReportActivity::class.java)
                .putExtra(KEY_TITLE, title)
                .putExtra(KEY_PROBLEM, problem)
                .putExtra(KEY_PROBLEM_TYPE, problemType)
        }

        override fun isValid(): Boolean {
            return title != null && problem != null && problemType != null
        }

        fun setProblem(problem: ContentProblem): CreateReportIntentBuilder {
            this.problem = problem
            return this
        }

        fun setTitle(title: String?): CreateReportIntentBuilder {
            this.title = title
            return this
        }

        fun setProblemType(problemType: ContentProblem.ContentType): CreateReportIntentBuilder {
            this.problemType = problemType
            return this
        }
    }
}
