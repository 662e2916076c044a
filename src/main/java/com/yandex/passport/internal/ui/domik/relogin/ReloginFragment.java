/*
 * Runs the relogin screen: it inflates a layout picked by the design provider, tints the progress
 * bar, and then starts authorization in the view model with the current track and an
 * account-changing flag. newInstance stores that flag in the argument bundle and onViewCreated
 * reads it back with a default of false, so it survives fragment recreation. Every error code is
 * claimed here and sent to the view model together with the track.
 */
package com.yandex.passport.internal.ui.domik.relogin;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.di.PassportProcessGlobalComponent;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.domik.AuthTrack;
import com.yandex.passport.internal.ui.domik.base.DomikBaseFragment;
import com.yandex.passport.legacy.NullChecks;
import com.yandex.passport.legacy.UiUtil;

public class ReloginFragment extends DomikBaseFragment<ReloginViewModel, AuthTrack> {
    public static final String TAG = "com.yandex.passport.internal.ui.domik.relogin.b";
    private static final String ARG_IS_ACCOUNT_CHANGING_ALLOWED = "is_account_changing_allowed";

    public static ReloginFragment newInstance(AuthTrack authTrack, boolean allowAccountChanging) {
        // The bundle is used without a null check, so this depends on the base newInstance having
        // attached arguments.
        ReloginFragment fragment = (ReloginFragment) newInstance(authTrack, ReloginFragment::new);

        Bundle args = fragment.getArguments();
        args.putBoolean(ARG_IS_ACCOUNT_CHANGING_ALLOWED, allowAccountChanging);

        return fragment;
    }

    @Override
    protected ReloginViewModel createViewModel(PassportProcessGlobalComponent component) {
        return getComponent().newReloginViewModel();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                             final ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getComponent().getDomikDesignProvider().getReloginLayout(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ProgressBar progressBar = view.findViewById(R.id.progress);
        // Authorization starts right after this on every view creation, so a recreated view starts
        // it again.
        UiUtil.setProgressTint(requireContext(), progressBar, R.color.passport_progress_bar);
        ((ReloginViewModel) viewModel).startAuthorization((AuthTrack) track, NullChecks.checkNotNull(getArguments()).getBoolean(ARG_IS_ACCOUNT_CHANGING_ALLOWED, false));
    }

    @Override
    protected boolean handlesError(String errorCode) {
        return true;
    }

    @Override
    public com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen getScreen() {
        return com.yandex.passport.internal.analytics.DomikStatefulReporter.Screen.RELOGIN;
    }

    @Override
    protected void onError(EventError errorCode) {
        ((ReloginViewModel) viewModel).onError((AuthTrack) track, errorCode);
    }
}
