/*
 * Search bar brick for a chat screen: it inflates its own layout and copies each edit of the
 * search text into the ChatTitleHolder. The clear button appears only while the text is non-empty.
 * Back presses from the button or from the input go to an optional BackListener. Once the brick is
 * created, it subscribes to chat info and picks the search hint from it. show() and hide() toggle
 * visibility, and show() also resets the query and focuses the input.
 */
package com.yandex.messaging.internal.view.chat;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.yandex.bricks.Brick;
import com.yandex.messaging.AppResources;
import com.yandex.messaging.ChatRequest;
import com.yandex.messaging.analytics.ViewShownLogger;
import com.yandex.messaging.internal.ChatInfo;
import com.yandex.messaging.internal.GetChatInfoUseCase;
import com.yandex.messaging.views.SearchEditText;

import javax.inject.Inject;

import app.ui.util.ViewInflater;

public class ChatSearchToolbar extends Brick implements TextWatcher {
    public interface BackListener {
        void onBack();
    }

    /**
     * Inflated once in the constructor and returned as-is by createView, so the view exists before
     * the brick is attached.
     */
    private final View toolbarView;
    private final ChatTitleHolder searchController;
    private final SearchEditText searchInput;
    private final GetChatInfoUseCase chatParams;
    private final ChatRequest chatRequest;
    private View clearButton;
    /**
     * Optional; while it is null, back clicks from the button do nothing and back clicks from the
     * input report not handled.
     */
    private BackListener backListener;

    @Inject
    ChatSearchToolbar(Activity activity,
                      ChatTitleHolder searchController,
                      ViewShownLogger analytics,
                      GetChatInfoUseCase chatParams,
                      ChatRequest chatRequest) {
        // Child views are looked up straight after inflation, so every listener below is wired
        // before the brick is shown.
        toolbarView = ViewInflater.inflate(activity, AppResources.layout.msg_b_chat_search_toolbar);
        this.searchController = searchController;
        searchInput = (SearchEditText) ViewInflater.findView(toolbarView, AppResources.ViewIds.chat_search_input);;
        clearButton = ViewInflater.findView(toolbarView, AppResources.ViewIds.chat_search_clear_input_button);;
        View backButton = ViewInflater.findView(toolbarView, AppResources.ViewIds.chat_search_back);
        this.chatParams = chatParams;
        this.chatRequest = chatRequest;

        backButton.setOnClickListener(v -> {
            if (backListener != null) {
                backListener.onBack();
            }
        });

        // The returned boolean tells whether the back click was handled: false when no listener is
        // set, true once onBack has run.
        searchInput.setOnBackClickListener(() -> {
            if (backListener == null) {
                return false;
            }
            backListener.onBack();
            return true;
        });
        searchInput.addTextChangedListener(this);
        // Logs the search input as shown under the key "search_input".
        analytics.logShown(searchInput, "search_input");
        // Clearing the text fires onTextChanged, which also empties the title and hides this
        // button.
        clearButton.setOnClickListener(v -> searchInput.setText(""));
    }

    @Override
    protected View createView() {
        return toolbarView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subscription is tied to the brick scope, and the hint is recomputed on each ChatInfo
        // delivered.
        chatParams.subscribeIn(chatRequest, getBrickScope(), (ChatInfo chatInfo) -> {
            updateSearchHint(chatInfo);
        });
    }

    private void updateSearchHint(ChatInfo chatInfo) {
        // Global chats get the channel hint; all other chats get the plain chat hint.
        int hint = chatInfo.isGlobal ? AppResources.string.messaging_channel_search_input_hint : AppResources.string.messaging_chat_search_input_hint;
        searchInput.setHint(hint);
    }

    public void hide() {
        toolbarView.setVisibility(View.GONE);
    }

    public void setBackListener(BackListener listener) {
        backListener = listener;
    }

    /**
     * setText("") fires onTextChanged, so the title is set to empty again there and the clear
     * button is hidden.
     */
    public void show() {
        toolbarView.setVisibility(View.VISIBLE);
        searchController.setTitle("");
        searchInput.setText("");
        searchInput.requestFocus();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Every keystroke pushes the full current query, not the delta, to the title holder; for
        // example, typing "ab" sends "a", then "ab".
        searchController.setTitle(s.toString());
        clearButton.setVisibility(s.length() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
