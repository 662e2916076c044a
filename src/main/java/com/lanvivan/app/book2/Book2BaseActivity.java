package com.lanvivan.app.book2;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.lanvivan.R;

import app.fragment.FragmentScreen2;

/**
 * Shared base of the book, audiobook and comicbook activities.
 */
public abstract class Book2BaseActivity extends Hilt_Book2BaseActivity {

    /**
     * The screen whose fragment this activity shows.
     */
    public abstract FragmentScreen2 getState();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_container);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.container_fragment, getState().getFragment())
                .commit();
        }
    }
}
