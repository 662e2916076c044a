/*
 * Presenter contract that binds a model and exposes a manager; a nested factory builds one from an
 * activity and a completion listener.
 */
package reader;

import U0.AdminsSearchManager;
import U0.BaseDownloaderService;

import androidx.activity.j_2;

public interface ReaderPresenter {
    void bind(BaseDownloaderService model);

    AdminsSearchManager presenter();

    interface CompletionListener {
        void onFinished();
    }

    interface PresenterFactory {
        ReaderPresenter create(j_2 activity, CompletionListener completionListener);
    }
}
