/*
 * Declares a night mode controller that can be reset and told about configuration changes. It also
 * exposes one shared default schedule, from hour 22 to hour 8, stored as seconds.
 */
package nightmode2;

import android.content.res.Configuration;

import androidx.annotation.NonNull;

import java.util.concurrent.TimeUnit;

public interface NightModeController {

    Schedule schedule = Schedule.INSTANCE;

    void reset();

    void onConfigurationChanged(@NonNull Configuration newConfig);

    final class Schedule {

        static final Schedule INSTANCE = new Schedule();

        private static final int startSeconds;
        private static final int endSeconds;

        static {
            // 22 hours is 79200 seconds and 8 hours is 28800, so the start is later than the end
            // and the window runs across midnight.
            startSeconds = (int) TimeUnit.HOURS.toSeconds(22);
            endSeconds = (int) TimeUnit.HOURS.toSeconds(8);
        }

        private Schedule() {
        }

        public final int getEndSeconds() {
            return endSeconds;
        }

        public final int getStartSeconds() {
            return startSeconds;
        }

    }

}
