/*
 * Base for Domik screen fragments. It reads the track from its arguments, takes reporters and
 * flags from the process component, and routes each EventError to one display. onError tries these
 * in order: a text message, an external action, a fatal dialog, an inline error the subclass
 * claims through handlesError. Anything left goes to the shared DomikViewModel. Errors stored
 * there are replayed in onStart before super.onStart. Screen open and close reporting wraps
 * onStart and onStop for every screen except NONE. Common views are looked up by id in
 * onViewCreated, and the optional ones are null-checked before use.
 */
package com.yandex.passport.internal.ui.domik.base;

import androidx.core.content.res.ResourcesCompat;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.annotation.UiThread;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.yandex.passport.R;
import com.yandex.passport.internal.analytics.DomikStatefulReporter;
import com.yandex.passport.internal.analytics.EventReporter;
import com.yandex.passport.internal.di.PassportProcessComponents;
import com.yandex.passport.internal.di.PassportProcessGlobalComponent;
import com.yandex.passport.internal.flags.ExperimentAwareFlagResolver;
import dialogs.AlertDialogBuilder;
import com.yandex.passport.internal.ui.ErrorMessageFormatter;
import com.yandex.passport.internal.ui.ErrorViews;
import com.yandex.passport.internal.ui.EventError;
import com.yandex.passport.internal.ui.base.BaseFragment;
import com.yandex.passport.internal.ui.domik.BaseTrack;
import com.yandex.passport.internal.ui.domik.DomikComponentProvider;
import com.yandex.passport.internal.ui.domik.DomikErrors;
import com.yandex.passport.internal.ui.domik.DomikViewModel;
import com.yandex.passport.internal.ui.domik.RegTrack;
import com.yandex.passport.internal.ui.domik.di.DomikComponent;
import com.yandex.passport.legacy.NullChecks;
import com.yandex.passport.legacy.UiUtil;

import java.util.concurrent.Callable;

public abstract class DomikBaseFragment<V extends DomikBaseViewModel, T extends BaseTrack> extends BaseFragment<V> {

    protected Button nextButton;

    protected TextView errorView;

    protected TextView messageView;

    protected ScrollView scrollView;

    private View progressView;

    /**
     * Activity-scoped view model shared by all Domik fragments, separate from the per-screen
     * viewModel field that carries this screen's error events.
     */
    protected DomikViewModel viewModel2;

    protected EventReporter eventReporter;

    protected DomikStatefulReporter statefulReporter;

    /**
     * Set in onCreate from the "track" argument, so it is null before that.
     */
    protected BaseTrack track;

    protected ExperimentAwareFlagResolver flagRepository;

    /**
     * Creates the fragment with creator and puts the track's bundle into its arguments; any
     * exception from creator is rethrown wrapped in a RuntimeException. onCreate later reads the
     * track from these arguments under the key "track".
     */
    protected static DomikBaseFragment newInstance(BaseTrack baseTrack, Callable<? extends DomikBaseFragment> creator) {
        final DomikBaseFragment fragment;
        try {
            fragment = creator.call();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        final Bundle bundle = new Bundle();
        final Bundle trackBundle = baseTrack.toBundle();
        bundle.putAll(trackBundle);
        fragment.setArguments(bundle);
        return fragment;
    }

    @CallSuper
    @Override
    protected void onError(@NonNull EventError error) {
        // Branch order matters: a code that falls in more than one DomikErrors category is handled
        // by the first match. So message text wins over external action, which wins over fatal
        // dialog and inline display.
        final String errorCode = error.getErrorCode();
        // Every error is reported, whichever branch then handles it.
        statefulReporter.reportError(error);
        final DomikErrors errors = ((DomikBaseViewModel) viewModel).getErrors();
        if (errors.isErrorMessage(errorCode)) {
            showErrorMessage(errorCode);
            return;
        }
        if (errors.isExternalAction(errorCode)) {
            // Если мы должны открыть именно внешнее действие, то ошибку не показываем
            handleExternalActionError(error);
            return;
        }
        if (errors.isFatal(errorCode)) {
            // Если это фатальная ошибка, то показываем диалог.
            showFatalErrorDialog(error);
            return;
        }
        // Subclasses claim the codes they can draw inline; the text comes from this screen's
        // DomikErrors.
        if (handlesError(errorCode)) {
            // Если это отрисовываемая ошибка
            showInlineError(errors, errorCode);
            return;
        }
        // Если ошибка не относится к текущему фрагменту
        // То показываем ее
        viewModel2.showError(error);
    }

    @Override
    public void showProgress(boolean show) {
        // Progress is hidden with INVISIBLE rather than GONE, so it keeps its layout space; the
        // next button stays disabled while progress shows.
        if (progressView != null) {
            progressView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        }
        if (nextButton != null) {
            nextButton.setEnabled(!show);
        }
    }

    public DomikComponent getComponent() {
        // Throws ClassCastException if the activity does not implement DomikComponentProvider, and
        // IllegalStateException from requireActivity when detached.
        return ((DomikComponentProvider) requireActivity()).getDomikComponent();
    }

    /**
     * Returning Screen.NONE turns off screen open and close reporting in onStart and onStop.
     */
    public abstract DomikStatefulReporter.Screen getScreen();

    protected void applyDesignVisibility() {
        if (errorView != null) {
            errorView.setVisibility(getComponent().getDomikDesignProvider().getDesignVisibility());
        }
    }

    /**
     * Subclasses return true when they deal with a fatal error themselves; the stored fatal error
     * is then just cleared.
     */
    @UiThread
    protected boolean isFatalHandled() {
        return false;
    }

    @UiThread
    private void handleFatalError(@NonNull EventError error) {
        // If not handled here, the error is stored again with a new pop-back request, so it stays
        // in fatalError for the next fragment that starts.
        if (isFatalHandled()) {
            viewModel2.clearFatalError();
        } else {
            viewModel2.showFatalError(error);
        }
    }

    protected abstract boolean handlesError(String errorCode);

    @SuppressWarnings("NullAway")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Scoped to the activity, so every Domik fragment in it gets the same DomikViewModel.
        viewModel2 = new ViewModelProvider(requireActivity()).get(DomikViewModel.class);
        // requireArguments throws if no arguments were set; newInstance supplies them from
        // BaseTrack.toBundle.
        track = NullChecks.checkNotNull(requireArguments().<T>getParcelable("track"));
        // Получаем репортер
        PassportProcessGlobalComponent passportProcessGlobalComponent = PassportProcessComponents.getPassportProcessGlobalComponent();
        statefulReporter = passportProcessGlobalComponent.getStatefulReporter();
        eventReporter = passportProcessGlobalComponent.getEventReporter();
        flagRepository = passportProcessGlobalComponent.getFlagRepository();
        // Добавляем меню
        setHasOptionsMenu(true);
        // The fields are set before super.onCreate, so anything the base class calls during
        // creation already sees them.
        super.onCreate(savedInstanceState);
    }

    protected void reportScreenEnd() {
        statefulReporter.reportCloseScreen(getScreen());
    }

    protected void reportScreenStart() {
        statefulReporter.reportScreenOpened(getScreen());
    }

    /**
     * @see DomikViewModel
     */
    @SuppressWarnings("MethodDoesntCallSuperMethod")
    @CallSuper
    @Override
    public void onStart() {
        // Replays an error queued by another fragment through this screen's own error event, then
        // clears it so it fires only once. setValue is allowed here because onStart runs on the
        // main thread.
        final EventError pendingError = viewModel2.getPendingError();
        if (pendingError != null) {
            viewModel.getErrorEvent().setValue(pendingError);
            viewModel2.setPendingError(null);
        }
        // Not cleared here: handleFatalError either clears it or stores it again.
        EventError fatalError = viewModel2.getFatalError();
        if (fatalError != null) {
            handleFatalError(fatalError);
        }
        super.onStart();
        // The reg origin is set before the screen is reported. It is reset to null for
        // non-registration tracks, so an earlier screen's origin is not carried over.
        if (getScreen() != DomikStatefulReporter.Screen.NONE) {
            // Устанавливаем регОрижин
            if (track instanceof RegTrack) {
                statefulReporter.setRegOrigin(((RegTrack) track).getRegOrigin());
            } else {
                statefulReporter.setRegOrigin(null);
            }
            reportScreenStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getScreen() != DomikStatefulReporter.Screen.NONE) {
            reportScreenEnd();
        }
    }

    @Nullable
    private Typeface typeface;

    /**
     * Walks the view tree depth-first and sets the typeface on each TextInputLayout. It does not
     * descend into a TextInputLayout's children, and a null typeface is passed on as is.
     */
    private void applyTypeface(View view) {
        if (view instanceof TextInputLayout) {
            ((TextInputLayout) view).setTypeface(typeface);
        } else if (view instanceof ViewGroup) {
            final ViewGroup vg = (ViewGroup) view;
            for (int i = 0; i < vg.getChildCount(); i++) {
                applyTypeface(vg.getChildAt(i));
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // If the font resource is missing, the exception is ignored and typeface keeps its earlier
        // value, which is null on first creation.
        try {
            typeface = ResourcesCompat.getFont(requireContext(), com.yandex.android.uikit.fonts.ya_regular.R.font.ys_text_regular);
        } catch (Resources.NotFoundException ignored) {
        }
        applyTypeface(view);
        super.onViewCreated(view, savedInstanceState);
        // Each id is optional in a layout; findViewById leaves the field null when it is absent.
        nextButton = view.findViewById(R.id.button_next);
        errorView = view.findViewById(R.id.text_error);
        messageView = view.findViewById(R.id.text_message);
        progressView = view.findViewById(R.id.progress);
        scrollView = view.findViewById(R.id.scroll_view);

        // рекурсивно перекрашиваем ProgressBar-ы
        UiUtil.setProgressTintRecursive(view, R.color.passport_progress_bar);
        // Применим видимость ошибок
        applyDesignVisibility();
        TextView legalView = view.findViewById(R.id.text_legal);
        // Legal text is bound only when the layout has text_legal, using the track's theme.
        if (legalView != null) {
            UiUtil.bindEulaText(statefulReporter,
                    PassportProcessComponents.getPassportProcessGlobalComponent().getProperties(),
                    legalView,
                    track.getProperties().getTheme());
        }
    }

    private void showErrorDialog(@NonNull EventError error, DialogInterface.OnClickListener onClickListener) {
        final DomikErrors errors = ((DomikBaseViewModel) viewModel).getErrors();
        final String title = errors.getTitle(requireContext());
        @StringRes int messageId = errors.getMessageResId(error.getErrorCode());

        // The dialog cannot be cancelled and ignores outside touches, so the positive button,
        // which runs onClickListener, is the way to leave it.
        final AlertDialog errorDialog = new AlertDialogBuilder(requireContext(), getComponent().getDomikDesignProvider().getTheme())
                .setTitle(title)
                .setMessage(messageId)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(R.string.passport_fatal_error_dialog_button, onClickListener)
                .create();
        trackDialog(errorDialog).show();
    }

    private void handleExternalActionError(@NonNull EventError error) {
        // Only this code opens the external action through the router, passing the track as an
        // AuthTrack. Other external-action codes fall back to the shared pending error.
        if ("action.required_external_or_native".equals(error.getErrorCode())) {
            getComponent().getDomikRouter().showExternalAction(track.toAuthTrack());
        } else {
            showPendingError(error);
        }
    }

    private void showPendingError(@NonNull EventError error) {
        viewModel2.showError(error);
    }

    protected void showErrorMessage(String errorCode) {
        // The message resource comes from this screen's DomikErrors, and the 1.2x size span covers
        // the whole string.
        final SpannableStringBuilder errorMessage = SpannableStringBuilder.valueOf(getString(((DomikBaseViewModel) viewModel).errors.getMessageResId(errorCode)));
        errorMessage.setSpan(new RelativeSizeSpan(1.2f), 0, errorMessage.length(), 0);
        // Sent both to the shared view model, which keeps only plain text, and to this fragment's
        // view through ErrorViews.
        viewModel2.showErrorText(errorMessage);
        ErrorViews.INSTANCE.showErrorText(getView(), errorMessage);
    }

    protected void showFatalErrorDialog(@NonNull EventError error) {
        // The dialog button runs handleFatalError, which either lets a subclass absorb the error
        // or stores it as the shared fatal error.
        showErrorDialog(error, (dialog, which) -> handleFatalError(error));
    }

    protected void showInlineError(@NonNull ErrorMessageFormatter formatter, String errorCode) {
        // If the layout has no error view, the inline error is not shown.
        if (errorView != null) {
            @StringRes final int text = formatter.getMessageResId(errorCode);
            errorView.setText(text);
            errorView.setVisibility(View.VISIBLE);
            ErrorViews.INSTANCE.show(errorView);
            if (scrollView != null) {
                // Posted so the scroll runs after layout, when errorView.getBottom reflects the
                // newly visible text.
                scrollView.post(() -> scrollView.smoothScrollTo(0, errorView.getBottom()));
            }
        }
    }
}
