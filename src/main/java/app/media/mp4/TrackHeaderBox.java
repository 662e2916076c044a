/*
 * Parses a fixed-layout box into id, flags, sample count and size, and reports whether the sync
 * flag bit is set.
 */
package app.media.mp4;

import androidx.media3.common.util.ParsableByteArray;

final class TrackHeaderBox implements Box {
   public final int id;
   public final int flags;
   public final int sampleCount;
   public final int size;

   private TrackHeaderBox(int id, int flags, int sampleCount, int size) {
      this.id = id;
      this.flags = flags;
      this.sampleCount = sampleCount;
      this.size = size;
   }

   /**
    * Consumes 40 bytes from the current position: id at offset 0, flags at 12, sample count at 16
    * and size at 24, with the gaps skipped.
    */
   public static TrackHeaderBox parse(ParsableByteArray data) {
      int id = data.readInt();
      data.skipBytes(8);
      int flags = data.readInt();
      int sampleCount = data.readInt();
      data.skipBytes(4);
      int size = data.readInt();
      data.skipBytes(12);
      return new TrackHeaderBox(id, flags, sampleCount, size);
   }

   public boolean isSyncSample() {
      int flagBits = this.flags;
      boolean result;
      // Bit 0x10 marks a sync sample, so flags 0x11 give true and flags 0x01 give false.
      if ((flagBits & 16) == 16) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public int getType() {
      return 1751742049;
   }
}
