/*
 * Turns a stream of segments, each a type byte followed by a two-byte length, into bitmap cues.
 * parse() points a reusable buffer at the input, switches to the inflated bytes when Util.inflate
 * succeeds, clears PageState and calls decodeSegment until fewer than three bytes remain. Palette,
 * object and page segments fill PageState, and a type-128 segment builds one Cue from that state
 * and clears it. Every cue from one call is sent out in a single CuesWithTiming.
 */
package app.subtitle;

import android.graphics.Bitmap;

import androidx.media3.common.C;
import androidx.media3.common.text.Cue;
import androidx.media3.common.util.Consumer;
import androidx.media3.common.util.ParsableByteArray;
import androidx.media3.common.util.Util;
import androidx.media3.extractor.text.CuesWithTiming;
import androidx.media3.extractor.text.SubtitleParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Inflater;

/**
 * A {@link SubtitleParser} that decodes bitmap subtitles from palette, object and page
 * composition segments.
 *
 * <p>Compressed input is inflated before it is decoded.
 */
public final class DvbSubtitleParser implements SubtitleParser {

  private final ParsableByteArray currentSubtitleData = new ParsableByteArray();
  // Objects that don't persist between calls to parse().
  private final ParsableByteArray inflatedSubtitleData = new ParsableByteArray();

  private final PageState pageState;

  private Inflater inflater;

  public DvbSubtitleParser() {
    pageState = new PageState();
  }

  @Override
  public void parse(
      byte[] data,
      int offset,
      int length,
      SubtitleParser.OutputOptions outputOptions,
      Consumer<CuesWithTiming> output) {
    currentSubtitleData.reset(data, offset + length);
    currentSubtitleData.setPosition(offset);

    if (inflater == null) {
      inflater = new Inflater();
    }
    // On success, parsing restarts at position 0 of the inflated bytes; otherwise the raw slice is
    // parsed.
    if (Util.inflate(currentSubtitleData, inflatedSubtitleData, inflater)) {
      currentSubtitleData.reset(inflatedSubtitleData.getData(), inflatedSubtitleData.limit());
    }

    pageState.reset();

    List<Cue> cues = new ArrayList<>();
    // Three bytes make a full segment header, so one or two trailing bytes are ignored.
    while (currentSubtitleData.bytesLeft() >= 3) {
      Cue cue = decodeSegment(currentSubtitleData, pageState);
      if (cue != null) {
        cues.add(cue);
      }
    }

    output.accept(new CuesWithTiming(cues, C.TIME_UNSET, C.TIME_UNSET));
  }

  @Override
  public int getCueReplacementBehavior() {
    return 2;
  }

  private static Cue decodeSegment(ParsableByteArray data, PageState pageState) {
    int limit = data.limit();
    int segmentType = data.readUnsignedByte();
    int segmentLength = data.readUnsignedShort();
    int segmentLimit = data.getPosition() + segmentLength;

    Cue cue = null;
    // A length that overruns the buffer ends parsing: the position jumps to the limit, bytesLeft()
    // becomes 0 and the loop in parse() stops.
    if (segmentLimit > limit) {
      data.setPosition(limit);
      return null;
    }

    switch (segmentType) {
      case 20: // Palette.
        pageState.readPalette(data, segmentLength);
        break;
      case 21: // Object data.
        pageState.readObjectData(data, segmentLength);
        break;
      case 22: // Page composition.
        pageState.readPageComposition(data, segmentLength);
        break;
      case 128: // Build the cue from the collected state.
        cue = pageState.buildBitmap();
        pageState.reset();
        break;
      default:
        // Do nothing.
        break;
    }

    // Jumping to segmentLimit keeps the stream on the next header whether a handler read all, part
    // or none of the segment. It also skips unknown types.
    data.setPosition(segmentLimit);
    return cue;
  }

  private static final class PageState {
    /**
     * Its limit is the pixel data size from the object header, and its position counts the bytes
     * received so far, so the data can span several segments.
     */
    private final ParsableByteArray objectData;
    private final int[] palette;
    private int pageWidth;
    private int pageHeight;

    // Page region attributes.
    private int regionX;
    private int regionY;

    // Whether a palette has been read.
    private boolean clutDefined;

    private int objectWidth;
    private int objectHeight;

    public PageState() {
      objectData = new ParsableByteArray();
      palette = new int[256];
    }

    /**
     * If bit 0x80 of the fourth byte is set, a 7-byte header follows (a 24-bit length, then width
     * and height) and objectData is resized to the length minus 4. Otherwise the bytes are
     * appended where the last segment stopped. Example: a length of 104 sizes the buffer to 100;
     * 60 payload bytes fill 0 to 59, and a later segment with 40 bytes fills 60 to 99.
     */
    private void readObjectData(ParsableByteArray data, int sectionLength) {
      if (sectionLength < 4) {
        // Not enough data.
        return;
      }

      // Skip three header bytes.
      data.skipBytes(3);
      boolean isBottomFieldIncluded = (data.readUnsignedByte() & 0x80) != 0;

      sectionLength -= 4;
      if (isBottomFieldIncluded) {
        if (sectionLength < 7) {
          // Not enough data.
          return;
        }
        int topFieldDataLength = data.readUnsignedInt24();
        if (topFieldDataLength < 4) {
          // Not enough data.
          return;
        }
        objectWidth = data.readUnsignedShort();

        objectHeight = data.readUnsignedShort();
        this.objectData.reset(topFieldDataLength - 4);
        sectionLength -= 7;
      }

      int position = objectData.getPosition();
      int limit = objectData.limit();
      // The data is dropped if the buffer is full, or if its limit is 0 because no header has
      // arrived since reset().
      if (position >= limit || sectionLength <= 0) {
        // Not enough data.
        return;
      }
      int bytesToRead = Math.min(sectionLength, limit - position);
      data.readBytes(objectData.getData(), position, bytesToRead);
      objectData.setPosition(position + bytesToRead);
    }

    private void readPageComposition(ParsableByteArray data, int length) {
      if (length < 19) {
        return;
      }
      pageWidth = data.readUnsignedShort();
      pageHeight = data.readUnsignedShort();
      data.skipBytes(11);
      regionX = data.readUnsignedShort();
      regionY = data.readUnsignedShort();
    }

    private void readPalette(ParsableByteArray data, int sectionLength) {
      // Only a length of 2 + 5n fits. For example, 12 gives entryCount 2 and reads 2 + 10 = 12
      // bytes exactly.
      if (sectionLength % 5 != 2) {
        return;
      }

      data.skipBytes(2);
      Arrays.fill(palette, 0);
      int entryCount = sectionLength / 5;
      for (int i = 0; i < entryCount; i++) {
        int paletteIndex = data.readUnsignedByte();
        int y = data.readUnsignedByte();
        int cr = data.readUnsignedByte();
        int cb = data.readUnsignedByte();
        int a = data.readUnsignedByte();
        // With neutral chroma (cr = cb = 128), r, g and b all equal y; alpha goes in unchanged.
        double r = y + (1.402 * (cr - 128));
        double g = y - (0.34414 * (cb - 128)) - (0.71414 * (cr - 128));
        double b = y + (1.772 * (cb - 128));
        palette[paletteIndex] =
            (a << 24)
                | (Util.constrainValue((int) r, 0, 255) << 16)
                | (Util.constrainValue((int) g, 0, 255) << 8)
                | Util.constrainValue((int) b, 0, 255);
      }
      clutDefined = true;
    }

    public Cue buildBitmap() {
      // A cue needs known page and object sizes, a completely filled object buffer and a palette.
      if (pageWidth == 0
          || pageHeight == 0
          || objectWidth == 0
          || objectHeight == 0
          || objectData.limit() == 0
          || objectData.getPosition() != objectData.limit()
          || !clutDefined) {
        return null;
      }

      objectData.setPosition(0);
      int[] argbPixels = new int[objectWidth * objectHeight];
      int argbPixelIndex = 0;
      while (argbPixelIndex < argbPixels.length) {
        int byteValue = objectData.readUnsignedByte();
        int pixelRunLength;
        int pixelColor;
        // A nonzero byte is one pixel. A 0x00 byte starts a run code in which bit 0x40 selects a
        // 14-bit length (the low 6 bits, then the next byte), and bit 0x80 means a colour byte
        // follows; otherwise palette[0] is used. Example: 00 C1 02 05 gives 258 pixels of
        // palette[5], and 00 05 gives 5 pixels of palette[0].
        if (byteValue != 0x00) {
          pixelRunLength = 1;
          pixelColor = palette[byteValue];
        } else {
          int switchBits = objectData.readUnsignedByte();
          if (switchBits == 0) {
            // No pixels to write.
            continue;
          }
          if ((switchBits & 0x40) == 0) {
            // Short run length.
            pixelRunLength = switchBits & 0x3F;
            pixelColor = (switchBits & 0x80) == 0 ? palette[0x00] : palette[objectData.readUnsignedByte()];
          } else {
            // Long run length.
            pixelRunLength = ((switchBits & 0x3F) << 8) | objectData.readUnsignedByte();
            pixelColor = (switchBits & 0x80) == 0 ? palette[0x00] : palette[objectData.readUnsignedByte()];
          }
        }
        // Clamping stops an overlong run at the end of the bitmap.
        pixelRunLength = Math.min(pixelRunLength, argbPixels.length - argbPixelIndex);
        Arrays.fill(argbPixels, argbPixelIndex, argbPixelIndex + pixelRunLength, pixelColor);
        argbPixelIndex += pixelRunLength;
      }

      Bitmap bitmap =
          Bitmap.createBitmap(argbPixels, objectWidth, objectHeight, Bitmap.Config.ARGB_8888);

      // Placement is a fraction of the page: on a 720-wide page, regionX 72 gives position 0.1 and
      // objectWidth 360 gives size 0.5.
      Cue cue =
          new Cue.Builder()
              .setBitmap(bitmap)
              .setPosition((float) regionX / pageWidth)
              .setPositionAnchor(Cue.ANCHOR_TYPE_START)
              .setLine((float) regionY / pageHeight, Cue.LINE_TYPE_FRACTION)
              .setLineAnchor(Cue.ANCHOR_TYPE_START)
              .setSize((float) objectWidth / pageWidth)
              .setBitmapHeight((float) objectHeight / pageHeight)
              .build();

      return cue;
    }

    /**
     * Palette values stay in the array, but with clutDefined false buildBitmap() waits for a new
     * palette segment. The limit of 0 drops object data until a new object header arrives.
     */
    public void reset() {
      pageWidth = 0;
      pageHeight = 0;
      regionX = 0;
      regionY = 0;
      objectWidth = 0;
      objectHeight = 0;
      objectData.reset(0);
      clutDefined = false;
    }

  }
}
