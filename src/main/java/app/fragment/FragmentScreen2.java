package app.fragment;

import androidx.fragment.app.Fragment;

import app.screen.Screen2;

/**
 * A screen backed by a fragment, with its title taken from Screen2.
 */
public interface FragmentScreen2 extends Screen2 {

    @Override
    public String getTitle();

    public Fragment getFragment();
}
