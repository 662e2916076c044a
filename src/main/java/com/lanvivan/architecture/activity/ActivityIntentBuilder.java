package com.lanvivan.architecture.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Builds the intent that opens one activity and starts it from a context or a fragment. A builder
 * whose required data is missing (isValid false) starts nothing.
 */
public abstract class ActivityIntentBuilder {
    private final Context context;
    @Nullable
    private final Fragment fragment;

    public ActivityIntentBuilder(Context context) {
        this.context = context;
        this.fragment = null;
    }

    public ActivityIntentBuilder(Fragment fragment) {
        this.context = fragment.requireContext();
        this.fragment = fragment;
    }

    public Context getContext() {
        return context;
    }

    public abstract Intent createIntent();

    public boolean hasContent() {
        return true;
    }

    /** Whether the screen is started in a new task even from an activity or a fragment. */
    public boolean needsNewTask() {
        return false;
    }

    public boolean isValid() {
        return hasContent();
    }

    public Intent build() {
        return createIntent();
    }

    public void start() {
        if (!isValid()) {
            return;
        }
        Intent intent = createIntent();
        if (needsNewTask()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        if (fragment != null) {
            fragment.startActivity(intent);
            return;
        }
        // Outside an activity there is no task to join, so the activity starts a new one.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @SuppressWarnings("deprecation")
    public void startForResult(int requestCode) {
        if (!isValid()) {
            return;
        }
        if (fragment != null) {
            fragment.startActivityForResult(createIntent(), requestCode);
        } else if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(createIntent(), requestCode);
        }
    }
}
