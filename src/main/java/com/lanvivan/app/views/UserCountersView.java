/*
 * Shows three counters from a UserProfile (bookshelves, following and followers) on the first
 * three counter views of the CountersView base. setProfile, called directly or through
 * onValueChanged, stores the counts and user id and rebinds the captions. A tap is ignored unless
 * a listener is set and that counter's count is nonzero. Otherwise the tap calls the matching
 * FollowCountsKt helper, adding a user label and id unless the view is marked as the own profile,
 * and then notifies the listener. isMineProfile is read only at tap time, so it can be set before
 * or after setProfile.
 */
package com.lanvivan.app.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.lanvivan.core.model.UserProfile;
import com.lanvivan.R;

public class UserCountersView extends CountersView {

    private CounterListener listener;
    private CounterView firstCounterView;
    private CounterView secondCounterView;
    private CounterView thirdCounterView;

    private long userId;

    private int firstCount;
    private int secondCount;
    private int thirdCount;

    private boolean isMineProfile = false;

    public interface CounterListener {
        void onFirstCounterSelected();

        void onSecondCounterSelected();

        void onThirdCounterSelected();
    }

    public UserCountersView(Context context) {
        this(context, null);
    }

    public UserCountersView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Binds the fields to the base class's first three counters in order, so the base must
        // supply at least three.
        firstCounterView = getCounters().get(0);
        secondCounterView = getCounters().get(1);
        thirdCounterView = getCounters().get(2);

        // Listeners are attached before any profile is set, so taps that come before setProfile
        // see zero counts and do nothing.
        setupClickListeners();
    }

    private void onFirstCounterClick(View v) {
        handleFirstCounter();
    }

    private void onSecondCounterClick(View v) {
        handleSecondCounter();
    }

    private void onThirdCounterClick(View v) {
        handleThirdCounter();
    }

    private void handleFirstCounter() {
        // Missing listener or zero count makes the tap a no-op; for example, a profile with 0
        // bookshelves ignores taps on the first counter.
        if (listener == null || firstCount == 0) return;

        // The FollowCountsKt call runs before the listener is notified.
        openFirstCounterScreen();
        listener.onFirstCounterSelected();
    }

    private void handleThirdCounter() {
        if (listener == null || thirdCount == 0) return;

        openThirdCounterScreen();
        listener.onThirdCounterSelected();
    }

    private void handleSecondCounter() {
        if (listener == null || secondCount == 0) return;

        openSecondCounterScreen();
        listener.onSecondCounterSelected();
    }

    private void setupClickListeners() {
        firstCounterView.setOnClickListener(this::onFirstCounterClick);
        secondCounterView.setOnClickListener(this::onSecondCounterClick);
        thirdCounterView.setOnClickListener(this::onThirdCounterClick);
    }

    private void bindCounters() {
        // Visibility is forced on at every bind, so a counter hidden elsewhere reappears on each
        // profile update.
        firstCounterView.setVisibility(VISIBLE);
        // Only the bookshelves caption uses a plurals resource, so its wording follows firstCount
        // (for example 1 versus 5); the other two use formatted strings.
        firstCounterView.setQuantityCaptionRes(R.plurals.book_bookshelves_counter, firstCount);

        secondCounterView.setVisibility(VISIBLE);
        secondCounterView.setCaptionRes(R.string.following_count, secondCount);

        thirdCounterView.setVisibility(VISIBLE);
        thirdCounterView.setCaptionRes(R.string.followers_count, thirdCount);
    }

    /**
     * Own profile tracks the click without labels; another user's profile labels it with the user id.
     */
    private void openThirdCounterScreen() {
        if (isMineProfile) {
            FollowCountsKt.setFollowersCount(UserCountersView.this);
        } else {
            // The id goes in as a decimal string, so userId 42 becomes "42".
            FollowCountsKt.setFollowersCount(this, "user", String.valueOf(this.userId));
        }
    }

    private void openSecondCounterScreen() {
        if (isMineProfile) {
            FollowCountsKt.setFollowingCount(this);
        } else {
            FollowCountsKt.setFollowingCount(this, "user", String.valueOf(this.userId));
        }
    }

    private void openFirstCounterScreen() {
        if (isMineProfile) {
            FollowCountsKt.setShelvesCount(this);
        } else {
            FollowCountsKt.setShelvesCount(this, "user", String.valueOf(this.userId));
        }
    }

    @Override
    public void onValueChanged(Object value) {
        // Unchecked cast: a value that is not a UserProfile throws ClassCastException here.
        UserProfile profile = (UserProfile) value;
        setProfile(profile);
    }

    public void setProfile(UserProfile profile) {
        // Counts and id are stored before binding, so later taps and labels use the latest
        // profile's values.
        this.firstCount = profile.getCounters().getBookshelvesCount();
        this.secondCount = profile.getCounters().getFollowingCount();
        this.thirdCount = profile.getCounters().getFollowersCount();
        this.userId = profile.getId();

        bindCounters();
    }

    /**
     * Returns this view so the call can be chained.
     */
    public UserCountersView setListener(CounterListener listener) {
        this.listener = listener;
        return UserCountersView.this;
    }

    public void setIsMineProfile(boolean isMineProfile) {
        this.isMineProfile = isMineProfile;
    }
}
