/*
 * Maps playback times to byte offsets for a stream stored as a run of equal-size blocks between
 * dataStart and dataEnd. The constructor counts whole blocks and derives the duration from that
 * count. getSeekPoints turns a time into a block index, clamps it, and returns that block's offset
 * and exact start time. When the target falls between two block starts, it also returns the next
 * block.
 */
package media.extractor;

import androidx.media3.common.C;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.SeekMap;
import androidx.media3.extractor.SeekPoint;

final class ConstantBitrateSeekMap implements SeekMap {

    private final int bitrate;
    private final long dataStart;
    private final long durationUs;
    private final long frameCount;
    private final ConstantBitrateInfo info;

    public ConstantBitrateSeekMap(ConstantBitrateInfo info, int bitrate, long dataStart, long dataEnd) {
        this.info = info;
        this.bitrate = bitrate;
        this.dataStart = dataStart;
        // Integer division drops any trailing partial block; for example, 1000 bytes with
        // blockSize 256 gives 3 frames.
        this.frameCount = (dataEnd - dataStart) / info.blockSize;
        this.durationUs = frameToTimeUs(frameCount);
    }

    private long frameToTimeUs(long frame) {
        // The time of a frame is frame * bitrate / frameRateHz seconds, expressed in microseconds.
        // scaleLargeTimestamp does the multiply and divide without overflowing the long.
        return Util.scaleLargeTimestamp(frame * bitrate, C.MICROS_PER_SECOND, info.frameRateHz);
    }

    @Override
    public long getDurationUs() {
        return durationUs;
    }

    @Override
    public SeekMap.SeekPoints getSeekPoints(long timeUs) {
        // The inverse of frameToTimeUs, rounded down to a whole frame.
        long framePosition = timeUs * info.frameRateHz / (bitrate * C.MICROS_PER_SECOND);
        // Times before the start land on the first frame, and times past the end land on the last
        // frame.
        framePosition = Util.constrainValue(framePosition, 0, frameCount - 1);
        long seekPosition = dataStart + framePosition * info.blockSize;
        long seekTimeUs = frameToTimeUs(framePosition);
        SeekPoint seekPoint = new SeekPoint(seekTimeUs, seekPosition);
        // A second point is added only when the target lies after the chosen frame's start and a
        // later frame exists, so the two points bracket timeUs.
        if (seekTimeUs < timeUs && framePosition != frameCount - 1) {
            long secondSeekPosition = dataStart + (framePosition + 1) * info.blockSize;
            long secondSeekTimeUs = frameToTimeUs(framePosition + 1L);
            SeekPoint secondSeekPoint = new SeekPoint(secondSeekTimeUs, secondSeekPosition);
            return new SeekMap.SeekPoints(seekPoint, secondSeekPoint);
        } else {
            return new SeekMap.SeekPoints(seekPoint);
        }
    }

    @Override
    public boolean isSeekable() {
        return true;
    }
}
