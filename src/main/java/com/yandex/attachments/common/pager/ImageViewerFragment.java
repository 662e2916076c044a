/*
 * Shows one image page. newInstance stores the file info under "image_uri", and onCreateView
 * returns an empty frame tagged with a generated id. Later, setImageManager builds a canvas brick
 * through the Dagger image viewer component and binds it into that frame. Because setImageManager
 * reads getView(), it must run after onCreateView. release removes this fragment from the brick's
 * load listeners and resets the brick's lifecycle.
 */
package com.yandex.attachments.common.pager;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.yandex.attachments.base.FileInfo;
import com.yandex.attachments.imageviewer.CanvasBrick;
import com.yandex.attachments.imageviewer.ImageLoadable;
import com.yandex.bricks.AppResources;
import com.yandex.bricks.ViewGroupBrick;
import com.yandex.images.ImageManager;

import java.util.Objects;

import imageviewer.di.DaggerImageViewerComponent;

public class ImageViewerFragment extends Fragment implements ImageLoadable {

    /**
     * Generated once per process and shared by every instance, so every frame carries the same id.
     * Lookups go through this fragment's own view, which keeps one fragment's frame apart from
     * another's.
     */
    private static final int containerViewId = View.generateViewId();

    private CanvasBrick brick;

    static ImageViewerFragment newInstance(FileInfo imageUri) {
        Bundle args = new Bundle();
        args.putParcelable("image_uri", imageUri);

        ImageViewerFragment fragment = new ImageViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout frame = new FrameLayout(requireContext());
        frame.setId(containerViewId);
        return frame;
    }

    @Override
    public void release() {
        // brick stays null until setImageManager has built one, so an earlier release does
        // nothing.
        if (brick != null) {
            brick.getLoadListeners().removeListener(this);
            brick.resetLifecycle();
        }
    }

    /** Binds the canvas brick to the container, unless a brick is already bound to it. */
    @Override
    public void setImageManager(ImageManager imageManager) {
        // Without a file info in the arguments there is nothing to display, so no brick is built.
        if (getArguments() == null || getArguments().getParcelable("image_uri") == null) {
            return;
        }

        // requireNonNull throws if the view does not exist yet, so this call needs onCreateView to
        // have run first.
        FrameLayout containerView = (FrameLayout) Objects.requireNonNull(getView()).findViewById(containerViewId);
        // A repeated call finds the tag already set and skips the build, so brick keeps referring
        // to the first brick.
        if (containerView.getTag(AppResources.ResourceIds.bricks_view_group_controller_tag) == null) {
            brick = DaggerImageViewerComponent.createBuilder()
                    .imageManager(imageManager)
                    .activity(requireActivity())
                    .fileInfo(getArguments().getParcelable("image_uri"))
                    .build()
                    .canvasBrick();
            ViewGroupBrick.bind(containerView, brick);
        }
    }

    CanvasBrick getBrick() {
        return brick;
    }

}
