/*
 * Draws the controls over a single viewed file: a selection checkbox, a counter, send, auxiliary
 * send, edit and back buttons. Selection lives in the shared SelectedFiles set, and the checkbox
 * listener adds or removes the current file. refreshSelection redraws the checkbox, the counter
 * and the send label from that set. Sending builds a result through the navigator, while edit and
 * crop-mode sends raise EDIT_BUTTON_PUSHED on the event source. setAlpha and setCurrentFile are
 * driven from outside as the viewer fades or moves to another file.
 */
package com.yandex.attachments.common.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.yandex.attachments.base.ChooserFileUtils;
import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.base.SelectedFiles;
import com.yandex.attachments.base.config.ForcedCropAspectRatio;
import com.yandex.attachments.base.config.UiConfiguration;
import com.yandex.attachments.common.R;
import com.yandex.attachments.common.pager.GalleryResultSender;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;
import com.yandex.bricks.ViewGroupBrick;
import app.analytics.editor.EditorAnalytics;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Named;

public class ViewerBrick extends ViewGroupBrick<ViewerBrick.ViewerViewHolder> {

    /**
     * Not final: resetEvents swaps in a fresh instance, so earlier observers receive nothing
     * further and getEventSource must be read again.
     */
    private MutableLiveData eventSource = new MutableLiveData();

    private final boolean isMultiple;
    private final String auxButtonText;
    private final ForcedCropAspectRatio forcedCropRatio;
    private final UiConfiguration uiConfiguration;
    /**
     * Starts as the injected file and is replaced through setCurrentFile.
     */
    private FileInfo currentFile;
    private final GalleryResultSender navigator;
    private final EditorAnalytics analytics;

    @Inject
    public ViewerBrick(
            EditorAnalytics analytics,
            UiConfiguration uiConfiguration,
            FileInfo currentFile,
            @Named("is_multiple") boolean isMultiple,
            @Named("aux_button") String auxButtonText,
            @Named("forced_crop_aspect_ratio") ForcedCropAspectRatio forcedCropAspectRatio, GalleryResultSender navigator) {
        this.analytics = analytics;
        this.uiConfiguration = uiConfiguration;
        this.currentFile = currentFile;
        this.navigator = navigator;
        this.isMultiple = isMultiple;
        this.auxButtonText = auxButtonText;
        this.forcedCropRatio = forcedCropAspectRatio;
    }

    /**
     * With nothing selected, the viewed file is selected first, so the result carries at least
     * that file. The aux button uses send mode 2 and the main button mode 1.
     */
    private void openPreview(boolean isAux) {
        Set<FileInfo> selectedFiles = SelectedFiles.getInstance().getFiles();
        if (selectedFiles.isEmpty()) {
            selectedFiles.add(currentFile);
        }
        navigator
                .sendResult(new BaseLikesFragment()
                        .setSendMode(isAux ? 2 : 1)
                        .setSource("preview")
                        .build());


    }

    public void resetEvents() {
        eventSource = new MutableLiveData();
    }

    public void setCurrentFile(FileInfo fileInfo) {
        this.currentFile = fileInfo;
        refreshSelection();
    }

    /**
     * Raises the edit event and reports the editor opening with the current selection count.
     */
    private void onEditClicked() {
        eventSource.p(UiEvents.EDIT_BUTTON_PUSHED);
        analytics.reportEditorOpened(SelectedFiles.getInstance().getFiles().size(), "viewer");
    }

    private void showControls() {
        getView().editButton.setVisibility(View.VISIBLE);
        getView().sendButton.setVisibility(View.VISIBLE);
        getView().selectedText.setVisibility(View.VISIBLE);
        getView().selectCheckBox.setVisibility(View.VISIBLE);
        getView().backButton.setVisibility(View.VISIBLE);
        // The aux button appears only when aux text was configured.
        getView().auxSendButton.setVisibility(auxButtonText != null ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns an empty label when nothing is selected; otherwise the count is filled into the
     * resource pattern, for example 3 files give that pattern with 3.
     */
    private String getSelectedLabel() {
        final int selectionCount = SelectedFiles.getInstance().getFiles().size();

        if (SelectedFiles.getInstance().getFiles().isEmpty()) {
            return "";
        }

        return String.format(
                getView().selectedText.getResources().getString(R.string.attachments_common_selected_viewer), selectionCount);
    }

    /**
     * Priority is the crop label in crop mode, then the configured text, then a count-based label:
     * 0 or 1 files use the single label, 4 files use the plural label with 4.
     */
    private String getSendButtonText() {
        final Resources resources = getView().sendButton.getResources();

        if (isCropMode()) {
            return resources.getString(com.yandex.attachments.chooser.R.string.attachments_chooser_button_crop);
        }

        if (uiConfiguration.getSendButtonTextRes() != null) {
            return resources.getString(uiConfiguration.getSendButtonTextRes());
        }

        final int filesAmount = SelectedFiles.getInstance().getFiles().size();
        if (filesAmount <= 1) {
            return resources.getString(com.yandex.attachments.chooser.R.string.attachments_chooser_send_files);
        } else {
            return resources.getString(com.yandex.attachments.chooser.R.string.attachments_chooser_send_files_multiple, filesAmount);
        }
    }

    private void hideControls() {
        getView().editButton.setVisibility(View.GONE);
        getView().sendButton.setVisibility(View.GONE);
        getView().selectedText.setVisibility(View.GONE);
        getView().selectCheckBox.setVisibility(View.GONE);
        getView().backButton.setVisibility(View.GONE);
        getView().auxSendButton.setVisibility(View.GONE);
    }

    /**
     * True when ChooserFileUtils finds the current file outside the forced crop ratio; the send
     * button then opens editing instead of sending.
     */
    public boolean isCropMode() {
        return ChooserFileUtils.isOutsideAspectRatio(currentFile, forcedCropRatio);
    }

    /**
     * Delivers a cancelled result and reports the back press as handled by returning true.
     */
    public boolean goBack() {
        navigator.deliverResult(Activity.RESULT_CANCELED, new BaseLikesFragment().build());
        return true;
    }

    /**
     * Order comes from getFileList, so the badge shows the file's 1-based position, for example
     * "3" for the third. A lone selection in single mode shows the plain checkbox instead.
     */
    public void refreshSelection() {
        final List<FileInfo> selectedFiles = SelectedFiles.getInstance().getFileList();

        if (selectedFiles.contains(currentFile)) {
            getView().selectCheckBox.setChecked(true);
            if (selectedFiles.size() == 1 && !isMultiple) {
                getView().selectCheckBox.setBackgroundResource(uiConfiguration.getCheckboxBackgroundRes());
            } else {
                getView().selectCheckBox.setBackgroundResource(uiConfiguration.getNumberedCheckboxBackgroundRes());
                getView().selectCheckBox.setText(String.valueOf(selectedFiles.indexOf(currentFile) + 1));
                getView().selectCheckBox.setTextColor(uiConfiguration.getCheckboxTextColor(getView().selectCheckBox.getContext()));
            }
        } else {
            getView().selectCheckBox.setBackgroundResource(uiConfiguration.getCheckboxBackgroundRes());
            getView().selectCheckBox.setText(null);
            getView().selectCheckBox.setChecked(false);
        }

        getView().selectedText.setText(getSelectedLabel());
        getView().sendButton.setText(getSendButtonText());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the change listener is attached, so the initial setChecked does not reach
        // the selection logic.
        refreshSelection();

        getView().backButton.setOnClickListener((view) -> goBack());

        getView().selectCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            final Set<FileInfo> selectedFiles = SelectedFiles.getInstance().getFiles();
            if (isChecked) {
                // In single mode checking clears the set first, leaving only the current file
                // selected.
                if (!isMultiple) {
                    selectedFiles.clear();
                }
                selectedFiles.add(currentFile);
            } else {
                selectedFiles.remove(currentFile);
            }

            analytics.reportFileSelected(isChecked, "preview",
                    SelectedFiles.getInstance().getFiles().size(), ChooserFileUtils.getExtension(currentFile.name));

            refreshSelection();
        });

        // A tap anywhere in the container flips the checkbox, which goes through the same change
        // listener.
        getView().selectContainer.setOnClickListener(
                (view) -> getView().selectCheckBox.setChecked(!getView().selectCheckBox.isChecked()));

        getView().sendButton.setOnClickListener(
                (view) -> {
                    if (isCropMode()) {
                        onEditClicked();
                        return;
                    }

                    openPreview(false);
                }
        );
        getView().auxSendButton.setOnClickListener(
                auxButtonText != null ?
                        (view) -> openPreview(true) :
                        null
        );
        getView().auxSendButton.setVisibility(auxButtonText != null ?
                View.VISIBLE :
                View.GONE
        );
        getView().auxSendButton.setText(auxButtonText);


        getView().editButton.setOnClickListener((view) -> onEditClicked());

        // Keeps the left, top and right padding, sets the bottom padding from a value taken from
        // the insets, and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(getView().bottomPlane, (v, insets) -> {
            getView().bottomPlane.setPadding(
                    getView().bottomPlane.getPaddingLeft(),
                    getView().bottomPlane.getPaddingTop(),
                    getView().bottomPlane.getPaddingRight(),
                    insets.j());
            return insets;
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getView().sendButton.setOnClickListener(null);
    }

    /**
     * Exactly 0 hides the controls with GONE, so they cannot be tapped while invisible; any other
     * value, such as 0.5, shows them.
     */
    public void setAlpha(float alpha) {
        getView().root.setAlpha(alpha);
        if (alpha == 0f) {
            hideControls();
        } else {
            showControls();
        }
    }

    public float getAlpha() {
        return getView().root.getAlpha();
    }

    public LiveData getEventSource() {
        return eventSource;
    }

    public VideoPlayerBrick.ProgressViews getVideoPlayer() {
        return getView().videoPlayer;
    }

    @Override
    protected ViewerViewHolder createView(LayoutInflater inflater, ViewGroup viewGroup) {
        inflater.inflate(R.layout.attach_default_viewer_layout, viewGroup);
        return new ViewerViewHolder(viewGroup);
    }

    /**
     * Its private constructor means only createView builds it, after inflating the layout into the
     * same group.
     */
    public static class ViewerViewHolder {
        public final VideoPlayerBrick.ProgressViews videoPlayer;
        public final ViewGroup root;
        public final ViewGroup bottomPlane;
        public final Button sendButton;
        public final Button auxSendButton;
        public final TextView editButton;
        public final TextView selectedText;
        public final CheckBox selectCheckBox;
        public final FrameLayout selectContainer;
        public final ImageView backButton;

        private ViewerViewHolder(ViewGroup root) {
            this.root = root;
            this.sendButton = root.findViewById(R.id.id_send);
            this.auxSendButton = root.findViewById(R.id.id_aux_send);
            this.editButton = root.findViewById(R.id.id_edit);
            this.selectedText = root.findViewById(R.id.id_selected);
            this.selectCheckBox = root.findViewById(R.id.id_select);
            this.selectContainer = root.findViewById(R.id.id_select_container);
            this.backButton = root.findViewById(R.id.back);
            this.bottomPlane = root.findViewById(R.id.bottom_plane);
            // Wraps the video progress layout from the image viewer module for the video player
            // brick.
            this.videoPlayer = new VideoPlayerBrick.ProgressViews(root.findViewById(com.yandex.attachments.imageviewer.R.id.video_progress_layout));
        }
    }
}
