/*
 * Subtitle with a single event at time 0: times before 0 show no cues, and times from 0 on show
 * the fixed list.
 */
package app.subtitles;

import androidx.media3.extractor.text.Subtitle;

import java.util.Collections;
import java.util.List;

final class StaticCueProvider implements Subtitle {

    private final List cues;

    public StaticCueProvider(List list) {
        this.cues = list;
    }

    @Override
    public int getNextEventTimeIndex(long j) {
        // For j = -5 the next event is index 0; from 0 on none remains, so the result is -1.
        return j < 0 ? 0 : -1;
    }

    @Override
    public int getEventTimeCount() {
        return 1;
    }

    @Override
    public long getEventTime(int i) {
        androidx.media3.common.util.Assertions.checkArgument(i == 0);
        return 0L;
    }

    @Override
    public List getCues(long j) {
        return j >= 0 ? this.cues : Collections.emptyList();
    }
}
