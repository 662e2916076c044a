/*
 * Shows the reader's settings as a bottom sheet over the book and passes the user's choices back
 * to the caller through callbacks. The companion's show and replaceExisting build an instance,
 * store the callbacks in its properties and commit it under one tag. onCreateView hands those
 * stored callbacks to a BookReaderSettingsView, and the property setters forward later changes to
 * a view that already exists. A theme change reruns the same window styling that onResume applies.
 */
package com.lanvivan.reader.book.ui

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.FragmentManager
import com.lanvivan.core.storage.preferences.reader.ReaderPreferences
import com.lanvivan.core.ui.utils.ViewUtils
import com.lanvivan.core.ui.utils.enterFullscreen
import com.lanvivan.core.ui.utils.onLayout
import com.lanvivan.reader.book.ui.widget.BookReaderSettingsView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import io.reactivex.Flowable
import app.reader.progress.getBottomSheetStyle
import app.reader.progress.applyDialogWindowTheme

public class BookReaderSettingsDialog : BottomSheetDialogFragment() {
    /**
     * Called from onDismiss. replaceExisting clears it first, so replacing the dialog does not
     * report a dismissal to the caller.
     */
    private var onDismissAction: (() -> Unit)? = null

    private var onThemeChangeAction: ((ReaderPreferences.Theme) -> Unit)? = null
        set(value) {
            // Every assignment, even of null, stores a wrapper that calls the given callback and
            // then restyles the dialog window, so the field is non-null once set. The wrapper also
            // goes straight to the view if onCreateView has already run, since view is null before
            // that.
            field =
                { theme: ReaderPreferences.Theme ->
                    value?.invoke(theme)
                    reapplyDialogStyle()
                }.also { (view as? BookReaderSettingsView)?.onThemeChangeAction = it }
        }

    private var afterPropertyChangedAction: ((ReaderPreferences.Property) -> Unit)? = null
        set(value) {
            // Like the setters below, this reaches a live view directly. Before the view exists
            // the value is only stored, and onCreateView passes it in through bind.
            field = value.also { (view as? BookReaderSettingsView)?.afterPropertyChangedByUserAction = it }
        }

    private var showAdvancedSettingsAction: (() -> Unit)? = null
        set(value) {
            field = value.also { (view as? BookReaderSettingsView)?.onAdvancedSettingsClicked = it }
        }

    private var bookInitialLoadingFlowable: Flowable<Boolean>? = null
        set(value) {
            field = value.also { (view as? BookReaderSettingsView)?.onBookInitialLoadingFlowable = it }
        }

    /**
     * Passed to the settings view as typefaceKey. show always supplies a value, while
     * createInstance also accepts null.
     */
    private var bookLanguage: String? = null
        set(value) {
            field = value
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The style must be set before super builds the dialog, because the dialog takes its theme
        // when it is created.
        setStyle(STYLE_NORMAL, ReaderPreferences.getBottomSheetStyle())
        return super.onCreateDialog(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // bind reads the fields when the view is created, so the values that createInstance set
        // before showNow reach the view here.
        return BookReaderSettingsView(requireContext()).apply {
            bind(
                onThemeChange = this@BookReaderSettingsDialog.onThemeChangeAction,
                afterChange = afterPropertyChangedAction,
                onAdvancedSettings = showAdvancedSettingsAction,
                onBookInitialLoadingFlowable = bookInitialLoadingFlowable,
                typefaceKey = this@BookReaderSettingsDialog.bookLanguage,
            )
            // The sheet container is looked up through the dialog, so expansion runs from the
            // layout callback rather than at creation.
            onLayout {
                expandBottomSheet()
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.apply {
            // The sheet window never takes key input focus. Zero dim leaves the page behind it at
            // full brightness while settings change.
            addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
            setDimAmount(0f)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs after super, so the dismissal has already been processed when the caller is told.
        onDismissAction?.invoke()
    }

    override fun onResume() {
        super.onResume()
        // Restyled on every resume, so fullscreen and the window theme are applied again when the
        // screen returns. Theme changes do the same work through reapplyDialogStyle.
        dialog?.applyDialogStyle()
    }

    private fun reapplyDialogStyle() {
        dialog?.applyDialogStyle()
    }

    private fun Dialog.applyDialogStyle() {
        if (ReaderPreferences.isFullscreenForReader) {
            activity?.enterFullscreen()
        }
        ViewUtils.applyDialogInsets(this)
        applyDialogWindowTheme()
        // Set last, after the insets and the window theme have been applied.
        window?.statusBarColor = Color.TRANSPARENT
    }

    private fun expandBottomSheet() {
        // Returns quietly when the dialog or its container is missing, because every step is
        // null-safe.
        val bottomSheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior = bottomSheet?.let { BottomSheetBehavior.from(it) }
        behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        // With skipCollapsed set, a downward drag hides the sheet instead of stopping at the
        // collapsed height.
        behavior?.skipCollapsed = true
    }

    public companion object {
        public fun replaceExisting(
            fragmentManager: FragmentManager,
            onDismissAction: (() -> Unit)? = null,
            onThemeChangeAction: ((ReaderPreferences.Theme) -> Unit),
            afterPropertyChangedByUserAction: ((ReaderPreferences.Property) -> Unit),
            showAdvancedSettingsAction: (() -> Unit),
            onBookInitialLoadingFlowable: Flowable<Boolean>,
            bookLanguage: String,
        ) {
            // Once state is saved, a fragment transaction can no longer be committed, so the call
            // is dropped.
            if (fragmentManager.isStateSaved) return

            // show is reached only when a dialog with TAG is found, because the chain stops on
            // null. The Unit returned by dismiss lets the last also run. With no existing dialog,
            // nothing is shown.
            fragmentManager
                .findDialog()
                ?.also { it.onDismissAction = null }
                ?.dismiss()
                ?.also {
                    show(
                        fragmentManager = fragmentManager,
                        onDismissAction = onDismissAction,
                        onThemeChangeAction = onThemeChangeAction,
                        afterPropertyChangedByUserAction = afterPropertyChangedByUserAction,
                        showAdvancedSettingsAction = showAdvancedSettingsAction,
                        onBookInitialLoadingFlowable = onBookInitialLoadingFlowable,
                        bookLanguage = bookLanguage,
                    )
                }
        }

        public fun show(
            fragmentManager: FragmentManager,
            onDismissAction: (() -> Unit)? = null,
            onThemeChangeAction: ((ReaderPreferences.Theme) -> Unit),
            afterPropertyChangedByUserAction: ((ReaderPreferences.Property) -> Unit),
            showAdvancedSettingsAction: (() -> Unit),
            onBookInitialLoadingFlowable: Flowable<Boolean>,
            bookLanguage: String,
        ): BookReaderSettingsDialog? {
            // Returns null instead of committing, because showNow would throw after state is
            // saved.
            if (fragmentManager.isStateSaved) return null

            // showNow commits at once, so findDialog can find the new instance by TAG right after
            // this returns.
            return createInstance(
                onDismissAction = onDismissAction,
                onThemeChangeAction = onThemeChangeAction,
                afterPropertyChangedByUserAction = afterPropertyChangedByUserAction,
                showAdvancedSettingsAction = showAdvancedSettingsAction,
                onBookInitialLoadingFlowable = onBookInitialLoadingFlowable,
                bookLanguage = bookLanguage,
            ).also { it.showNow(fragmentManager, TAG) }
        }

        private fun createInstance(
            onDismissAction: (() -> Unit)? = null,
            onThemeChangeAction: ((ReaderPreferences.Theme) -> Unit),
            afterPropertyChangedByUserAction: ((ReaderPreferences.Property) -> Unit),
            showAdvancedSettingsAction: (() -> Unit),
            onBookInitialLoadingFlowable: Flowable<Boolean>,
            bookLanguage: String?,
        ): BookReaderSettingsDialog {
            // The properties are set before any view exists, so each setter only stores its value.
            // onThemeChangeAction still gets its restyling wrapper.
            return BookReaderSettingsDialog().also {
                it.onDismissAction = onDismissAction
                it.onThemeChangeAction = onThemeChangeAction
                it.afterPropertyChangedAction = afterPropertyChangedByUserAction
                it.showAdvancedSettingsAction = showAdvancedSettingsAction
                it.bookInitialLoadingFlowable = onBookInitialLoadingFlowable
                it.bookLanguage = bookLanguage
            }
        }

        private fun FragmentManager.findDialog(): BookReaderSettingsDialog? {
            return findFragmentByTag(TAG) as? BookReaderSettingsDialog
        }

        /**
         * The same tag is used by showNow and by findDialog.
         */
        private const val TAG = "BookReaderSettingsDialog"
    }
}
