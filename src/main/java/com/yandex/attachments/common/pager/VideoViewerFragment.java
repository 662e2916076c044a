/*
 * Shows one video page. The file info is stored under "video_data", onAttach creates a
 * StoriesConfig, and onCreateView builds a video player brick from that config's image manager and
 * binds it into a new frame. setImageManager works as a start signal: it starts playback at once
 * while the fragment is resumed, or sets a pending flag that onResume consumes. release clears
 * that flag and resets the player.
 */
package com.yandex.attachments.common.pager;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.VideoPlayerBrick;
import com.yandex.attachments.imageviewer.ImageLoadable;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageManager;

import app.attachments2.StoriesConfig;
import imageviewer.di.DaggerImageViewerComponent;

public class VideoViewerFragment extends Fragment implements ImageLoadable {

    private VideoPlayerBrick player;
    /**
     * Set when a start is requested while the fragment is not resumed. onResume clears it when it
     * starts the player, and release clears it so that a released page does not start on its next
     * resume.
     */
    private boolean resumePending;
    private StoriesConfig component;

    static VideoViewerFragment newInstance(FileInfo fileInfo) {
        Bundle args = new Bundle();
        args.putParcelable("video_data", fileInfo);

        VideoViewerFragment fragment = new VideoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Created here because onCreateView reads this config's image manager, and onAttach runs
        // before onCreateView in the fragment lifecycle.
        component = StoriesConfig.create(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no file info, neither a view nor a player is created, so player stays null.
        if (getArguments() == null || getArguments().getParcelable("video_data") == null) {
            return null;
        }

        // The image manager comes from the StoriesConfig made in onAttach; the argument passed to
        // setImageManager is not used.
        player = DaggerImageViewerComponent.createBuilder()
                .imageManager(component.getImageManager())
                .activity(requireActivity())
                .fileInfo(getArguments().getParcelable("video_data"))
                .build()
                .videoPlayerBrick();

        FrameLayout container2 = new FrameLayout(requireContext());
        ViewGroupBrick.bind(container2, player);
        return container2;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (resumePending) {
            resumePending = false;
            player.startPlayer();
        }
    }

    @Override
    public void release() {
        resumePending = false;
        player.resetPlayer();
    }

    /** Starts playback now if resumed, otherwise postpones it until onResume(). */
    @Override
    public void setImageManager(ImageManager imageManager) {
        // player must already exist here, which needs onCreateView to have run with a file info in
        // the arguments.
        if (isResumed()) {
            player.startPlayer();
        } else {
            resumePending = true;
        }
    }

    VideoPlayerBrick getPlayer() {
        return player;
    }

}
