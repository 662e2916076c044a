/*
 * Runs the export of the selected files that have edit state, shows its progress in an overlay,
 * then replaces each selected file with its rendered output and sends a result that opens the
 * editor. startRendering starts the export manager, and the progress and result observers are
 * handed to its sources in onCreate and handed back in onDestroy. Those observers drive
 * updateProgress and onRenderResult. The paused and canceled flags and pendingResult are shared by
 * pauseRendering, resumeRendering, cancel and onRenderResult, so a result that arrives while the
 * cancel dialog is open waits for the user's choice. Button and dialog actions are passed to
 * events as UiEvents constants, and getEventSource exposes that stream.
 */
package com.yandex.attachments.common.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.squareup.moshi.Moshi;
import com.yandex.alicekit.core.utils.IntentUtils;
import com.yandex.attachments.base.ChooserFileUtils;
import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.SelectedFiles;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.base.utils.AlertDialogBuilderWrapper;
import com.yandex.attachments.base.utils.AlertDialogWrapper;
import com.yandex.attachments.common.R;
import com.yandex.attachments.common.pager.GalleryResultSender;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageManager;
import app.analytics.editor.EditorAnalytics;
import app.attachments2.EditStateCache;
import editor.export.ExportManager;
import editor.export.ExportResult;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class RenderBrick extends ViewGroupBrick<RenderBrick.RenderViewHolder> {

    /**
     * Receives the UiEvents constants for cancel requests, dialog answers and finished
     * cancellation; outside code reads it through getEventSource.
     */
    private final MutableLiveData events = new MutableLiveData();

    /**
     * Set while the cancel dialog is shown; a result that arrives then is parked in pendingResult
     * instead of being applied.
     */
    private boolean paused;
    /**
     * Marks that the next result delivered to onRenderResult is to be treated as a cancellation,
     * whatever it contains.
     */
    private boolean canceled;

    // cancel confirmation dialog
    private final AlertDialogWrapper cancelDialog;

    private final Activity activity;
    private final GalleryResultSender navigator;
    private final UiConfiguration uiConfiguration;
    private final Moshi moshi;
    private final EditorAnalytics analytics;
    private final ImageManager imageManager;
    private final boolean useAdvancedCrop;
    private final boolean storeInCacheFile;
    private boolean inEditor = false;

    /**
     * Result held back during a pause; resumeRendering applies it and cancel discards it.
     */
    private ExportResult pendingResult = null;

    @Inject
    public RenderBrick(
            Activity activity,
            GalleryResultSender navigator,
            Moshi moshi,
            EditorAnalytics analytics,
            UiConfiguration uiConfiguration,
            @Named("attach_use_advanced_crop") boolean useAdvancedCrop,
            @Named("store_in_cache_file") boolean storeInCacheFile,
            ImageManager imageManager) {
        this.activity = activity;
        this.navigator = navigator;
        this.imageManager = imageManager;
        this.moshi = moshi;
        this.analytics = analytics;
        this.uiConfiguration = uiConfiguration;
        this.useAdvancedCrop = useAdvancedCrop;
        this.storeInCacheFile = storeInCacheFile;

        AlertDialogBuilderWrapper builder = new AlertDialogBuilderWrapper(activity);
        builder
                .setMessage(R.string.attachments_renderer_cancel_dialog_message)
                .setTitle(R.string.attachments_renderer_cancel_dialog_title);
        builder.setPositiveButton(R.string.attachments_cancel_dialog_ok, (dialog, which) ->
                events.p(UiEvents.EVENT_RENDERER_CANCEL_DIALOG_CONFIRM));
        builder.setNegativeButton(R.string.attachments_cancel_dialog_cancel, (dialog, which) ->
                events.p(UiEvents.EVENT_RENDERER_CANCEL_DIALOG_REJECT));
        // Cancelling the dialog, including by a touch outside it, reports the same rejection event
        // as the negative button.
        cancelDialog = builder.build();
        cancelDialog.setCancelableOnTouchOutside(true);
        cancelDialog.setCancelListener(dialog ->
                events.p(UiEvents.EVENT_RENDERER_CANCEL_DIALOG_REJECT));
    }

    /**
     * Checks the cancel flag before the null check, so even a null result after cancelRendering
     * clears the flag and produces EVENT_RENDERING_CANCELLED.
     */
    private void onRenderResult(ExportResult result) {
        if (canceled) {
            canceled = false;
            events.p(UiEvents.EVENT_RENDERING_CANCELLED);
            return;
        }

        if (result == null) {
            return;
        }

        if (paused) {
            pendingResult = result;
            return;
        }

        applyResult(result);
    }

    /**
     * Any null output value marks the export as "canceled" for analytics; otherwise it is
     * "success". The count is the map size and the extension list comes from toUriList.
     */
    private void reportResult(Map<FileInfo, FileInfo> result) {
        if (result == null) {
            return;
        }

        boolean nullFound = false;
        for (FileInfo fileInfo : result.values()) {
            if (fileInfo == null) {
                nullFound = true;
                break;
            }
        }

        final List<FileInfo> infoList = new ArrayList<>(result.values());
        final List<String> uris = toUriList(infoList);

        if (nullFound) {
            analytics.reportExport("canceled", result.size(), uris);
        } else {
            analytics.reportExport("success", result.size(), uris);
        }
    }

    /**
     * takeResult maps each original file to its rendered output. A null map skips substitution and
     * the editor, and reportResult ignores it.
     */
    private void applyResult(ExportResult result) {
        final Map<FileInfo, FileInfo> originalToOutput = result.takeResult();
        reportResult(originalToOutput);

        if (originalToOutput != null) {
            Set<FileInfo> selectedFiles = SelectedFiles.getInstance().getFiles();
            List<FileInfo> substitutedFiles = new ArrayList<>();
            for (FileInfo fileInfo : selectedFiles) {
                // Files without an entry keep their original FileInfo, for example those excluded
                // by startRendering because they had no edit state.
                FileInfo resultInfo = originalToOutput.get(fileInfo);

                String resultPath = resultInfo != null ? resultInfo.uri.getPath() : null;
                // The media scan runs only when the output is a different object from the original
                // and has a file path.
                if (resultPath != null && fileInfo != resultInfo) {
                    IntentUtils.scanFile(activity, new File(resultPath));
                }

                substitutedFiles.add(resultInfo != null ? resultInfo : fileInfo);
            }

            // The replacements are collected in a separate list and swapped in afterwards, because
            // changing the set while iterating over it would throw
            // ConcurrentModificationException.
            selectedFiles.clear();
            selectedFiles.addAll(substitutedFiles);

            openEditor();
        }
    }

    /**
     * If a result was parked while paused, no later onRenderResult will consume the flag for it.
     * So the cancelled event goes out here directly and the flag is cleared, which keeps a later
     * result from being mistaken for a cancellation.
     */
    public void cancel() {
        paused = false;
        cancelRendering();

        if (pendingResult != null) {
            pendingResult = null;
            canceled = false;
            events.m(UiEvents.EVENT_RENDERING_CANCELLED);
        }
    }

    /**
     * Reports the cancellation with the current selection size before asking the export manager to
     * stop; the canceled flag makes the eventual result end in EVENT_RENDERING_CANCELLED.
     */
    private void cancelRendering() {
        List<String> fileTypes = toUriList(SelectedFiles.getInstance().getFileList());
        analytics.reportExport("canceled", SelectedFiles.getInstance().getFiles().size(), fileTypes);
        canceled = true;
        ExportManager.getInstance().cancel();
    }

    private void openEditor() {
        // Container 1 is sent when rendering was started outside the editor, 2 when started from
        // inside it, as recorded by startRendering.
        final int targetContainer = !inEditor ? 1 : 2;
        navigator
                .sendResult(new BaseLikesFragment()
                        .setSendMode(targetContainer)
                        .setSource("editor")
                        .build());
    }

    // Collects the extensions of the currently selected files; the argument only sizes the list.
    private List<String> toUriList(List<FileInfo> infoList) {
        final List<String> output = new ArrayList<>(infoList.size());
        Set<FileInfo> infoSet = SelectedFiles.getInstance().getFiles();

        for (FileInfo fileInfo : infoSet) {
            output.add(ChooserFileUtils.getExtension(fileInfo.name));
        }
        return output;
    }

    private final Observer<Integer> progressObserver = this::updateProgress;

    /**
     * For 42 the text reads "42%", the status reads in progress and cancel stays visible; at
     * exactly 100 the status switches to complete and cancel is hidden. Locale.US keeps the digits
     * ASCII.
     */
    private void updateProgress(int progress) {
        getView().progressBar.setProgress(progress);
        getView().progressText.setText(String.format(Locale.US, "%d%%", progress));

        getView().statusText.setText(progress != 100 ?
                R.string.attachments_common_render_in_progress :
                R.string.attachments_common_render_complete);

        getView().cancelButton.setVisibility(progress != 100 ? View.VISIBLE : View.GONE);
    }

    private final Observer<ExportResult> resultObserver = this::onRenderResult;

    public void hideProgress() {
        getViewGroup().setVisibility(View.GONE);
    }

    @Override
    protected RenderViewHolder createView(LayoutInflater inflater, ViewGroup viewGroup) {
        // Inflates the overlay straight into the brick's group, so the holder looks its views up
        // from that group.
        inflater.inflate(R.layout.attach_render_overlay_layout, viewGroup);
        return new RenderViewHolder(viewGroup);
    }

    public void showProgress() {
        getViewGroup().setVisibility(View.VISIBLE);
    }

    /**
     * While paused, results are parked rather than applied; resumeRendering or cancel must follow
     * to release or drop them.
     */
    public void pauseRendering() {
        cancelDialog.showDialog();
        paused = true;
    }

    /**
     * Only files with a cached edit state are exported; the progress display is reset to 0 before
     * the manager starts.
     */
    public void startRendering(boolean inEditor) {
        this.inEditor = inEditor;

        Set<FileInfo> fileInfoSet = SelectedFiles.getInstance().getFiles();

        List<FileInfo> filteredSet = new ArrayList<>();
        for (FileInfo file : fileInfoSet) {
            if (EditStateCache.getInstance().get(file) != null) {
                filteredSet.add(file);
            }
        }

        updateProgress(0);
        ExportManager.getInstance().start(activity.getApplicationContext(), imageManager, moshi, filteredSet, useAdvancedCrop, storeInCacheFile);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ExportManager.getInstance().getProgress()
                .j(progressObserver);
        ExportManager.getInstance().getResult()
                .j(resultObserver);

        // Back and cancel buttons share one listener and both raise EVENT_RENDERER_CANCEL rather
        // than cancelling directly.
        View.OnClickListener cancelClickListener =
                (view) -> events.p(UiEvents.EVENT_RENDERER_CANCEL);

        getView().backButton.setOnClickListener(cancelClickListener);
        getView().cancelButton.setOnClickListener(cancelClickListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ExportManager.getInstance().getProgress()
                .n(progressObserver);
        ExportManager.getInstance().getResult()
                .n(resultObserver);

        getView().backButton.setOnClickListener(null);
        getView().cancelButton.setOnClickListener(null);
    }

    public void setAlpha(float alpha) {
        getViewGroup().setAlpha(alpha);
    }

    public float getAlpha() {
        return getViewGroup().getAlpha();
    }

    /**
     * Applies a result parked during the pause; with nothing parked it only clears the pause.
     */
    public void resumeRendering() {
        paused = false;
        if (pendingResult != null) {
            ExportResult result = pendingResult;
            pendingResult = null;
            applyResult(result);
        }
    }

    public LiveData getEventSource() {
        return events;
    }

    /**
     * Caches the overlay's view lookups once per created view.
     */
    static class RenderViewHolder {
        public final ProgressBar progressBar;
        public final TextView progressText;
        public final TextView statusText;
        public final View backButton;
        public final View cancelButton;

        RenderViewHolder(ViewGroup root) {
            progressBar = root.findViewById(R.id.render_progress_view);
            progressText = root.findViewById(R.id.render_progress_text);
            statusText = root.findViewById(R.id.render_status_text);

            backButton = root.findViewById(R.id.render_back_button);
            cancelButton = root.findViewById(R.id.render_cancel_button);
        }
    }
}
