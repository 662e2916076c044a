/*
 * Takes a shared book as a file, content or web URI and stores it in the view model as either a
 * file or a link. It then starts the upload and returns to MainActivity. A parse failure or a
 * denied permission ends the activity without uploading.
 */
package com.lanvivan.app

import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import android.Manifest
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import app.books3.UploadBookViewModel
import com.lanvivan.app.main.MainActivity
import com.lanvivan.common.logger.Logger
import com.lanvivan.utils.toFileInApp
import dagger.hilt.android.AndroidEntryPoint
import app.lifecycle3.AppLifecycleManager
import ui.loading.LoadingDialog
import toast.showErrorToast
import toast.showToast
import java.io.File

@AndroidEntryPoint
class UploadBookActivity : UploadBookActivityHiltBase() {
    private var progressDialog: LoadingDialog? = null
    override val viewModel: UploadBookViewModel by viewModels()

    private var exitOnBack = false

    private val permissionLauncher = registerForActivityResult(RequestPermission()) {
        if (it) openBook() else finish()
    }

    private fun handleIntent(intent: Intent) {
        val intentLink = intent.data?.toString()
        val scheme = intent.data?.scheme
        val priority = Logger.Priority.INFO
        if (priority >= Logger.getMinPriority()) {
            Logger.log(priority, "UploadBookActivity", "init(): scheme = $scheme, intentLink = $intentLink", null)
        }
        when (scheme) {
            ContentResolver.SCHEME_FILE -> {
                viewModel.link = null
                // A file inside the app's own data directory becomes null, which leads to the
                // parse error below.
                viewModel.file = File(Uri.parse(intentLink).path!!).takeUnless { isInAppDataDir(it) }
            }
            ContentResolver.SCHEME_CONTENT -> {
                viewModel.link = null
                // Content is turned into an in-app file through toFileInApp under the name
                // Book.epub.
                viewModel.file = toFileInApp(this, intentLink, "Book.epub")
            }
            "http", "https" -> {
                viewModel.link = intentLink
                viewModel.file = null
            }
        }
        // Any other scheme leaves link and file as they were; if both are null the user sees an
        // error and goes back to MainActivity.
        if (viewModel.link == null && viewModel.file == null) {
            showErrorToast(R.string.upload_book_error_parsing)
            startActivity(MainActivity.createIntent(this).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
            finish()
            return
        }
    }

    /**
     * Canonical paths resolve .. segments and symlinks before comparing, and the separator suffix
     * stops /data/app2/x from matching a dataDir of /data/app; if resolving throws, the file
     * counts as inside.
     */
    private fun isInAppDataDir(file: File): Boolean = runCatching {
        val dataDir = File(applicationInfo.dataDir).canonicalPath
        val path = file.canonicalPath
        path == dataDir || path.startsWith(dataDir + File.separator)
    }.getOrDefault(true)

    private fun checkStoragePermission() {
        // The storage permission is requested only for a local file below API 33; a web link, or
        // API 33 and above, opens at once.
        if (viewModel.file == null || Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            openBook()
        } else {
            permissionLauncher.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }

    private fun openBook() {
        // The title is the file name without its extension, so Book.epub gives Book; without a
        // file the link is used.
        val title = viewModel.file?.nameWithoutExtension ?: viewModel.link
        sendUploadEvent("book", title)
        viewModel.onUploadClick()
        showToast(R.string.upload_book_book_starting)
        startActivity(MainActivity.createIntent(this).setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }

    override fun renderViewState(state: UploadBookViewModel.ViewState) {
        // Each loading state creates and shows a new dialog; any other state hides the current one
        // and drops the reference.
        progressDialog = if (state.showLoaderDialog) {
            LoadingDialog(this).apply {
                show()
            }
        } else {
            progressDialog?.hide()
            null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLifecycleManager.INSTANCE.onWarmStart2()
        handleIntent(intent)
        // handleIntent may already have finished the activity on a parse error, and in that case
        // the permission step is skipped.
        if (!isFinishing) checkStoragePermission()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntent(intent)
    }

    override fun handleEvent(event: UploadBookViewModel.UploadEvent) {
        throw NoWhenBranchMatchedException()
    }

    fun isReaderOpen(): Boolean {
        return exitOnBack
    }

    companion object
}
