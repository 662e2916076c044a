package starred;

import androidx.fragment.app.Fragment;

import com.yandex.bricks.Brick;

import dagger.BindsInstance;

/**
 * The starred messages screen's graph, opened through its builder (its caller, the starred list
 * screen: the fragment and its arguments; the screen's brick).
 */
public interface StarredComponent {
    Brick component();

    interface Builder {
        @BindsInstance
        Builder fragment(Fragment fragment);

        @BindsInstance
        Builder args(StarredListArguments args);

        StarredComponent build();
    }
}
