/*
 * Wraps two database cursors, one with a row per sticker pack and one holding header and sticker
 * rows, behind typed accessors that read fixed column positions. Callers move an accessor with
 * moveTo and then read the row it points at, so the cursor position is state shared between calls.
 * getPacks and getRows always return the same accessor objects, so every holder sees every move.
 * close releases both cursors.
 */
package com.yandex.messaging.internal.storage.stickers;

import android.content.Context;
import android.database.Cursor;

import com.yandex.messaging.core.net.entities.StickerPacksData;
import com.yandex.messaging.stickers.LocalPacksHolder;

import subscriptions.Subscription2;

public class StickerPacksCursor implements Subscription2 {
    private final Context context;
    /**
     * One accessor per wrapper, and it keeps no position of its own: moving it moves the shared
     * pack cursor.
     */
    private final StickerPackCursor packAccessor = new StickerPackCursor();
    private final Cursor packCursor;
    private final Cursor rowCursor;
    private final StickerRowCursor rowAccessor = new StickerRowCursor();

    public class StickerPackCursor {
        public int getCount2() {
            return StickerPacksCursor.this.packCursor.getCount();
        }

        /** The number of packs (what the pack strip's adapter shows). */
        public int getCount() {
            return getCount2();
        }

        public int getRevision() {
            // Pack cursor columns in use: 1 cover id, 2 revision, 3 pack id, 4 title, 5
            // description; these positions must match the query that produced the cursor.
            return StickerPacksCursor.this.packCursor.getInt(2);
        }

        public String getPackId() {
            return StickerPacksCursor.this.packCursor.getString(3);
        }

        public String getTitle() {
            return StickerPacksCursor.this.packCursor.getString(4);
        }

        public String getDescription() {
            return StickerPacksCursor.this.packCursor.getString(5);
        }

        public String getCoverId() {
            return StickerPacksCursor.this.packCursor.getString(1);
        }

        public boolean moveTo(int index) {
            // Returns false for an index outside 0 to count minus 1, leaving the cursor before the
            // first or after the last row.
            return StickerPacksCursor.this.packCursor.moveToPosition(index);
        }

        public StickerPackVisitable getVisitable() {
            // A local cover marks the recent pack, which is built from the context rather than
            // from the row's columns; any other row becomes a remote pack built from the current
            // row's id, cover, title and description.
            if (LocalPacksHolder.isLocalCover(getCoverId())) {
                return StickerFlowFactory.createRecentPackFlow(new RecentPackData(StickerPacksCursor.this.context));
            }
            StickerPacksData.PackData packData = new StickerPacksData.PackData();
            packData.packId = getPackId();
            packData.coverId = getCoverId();
            packData.title = getTitle();
            packData.description = getDescription();
            return StickerFlowFactory.createPackFlow(packData);
        }
    }

    public class StickerRowCursor {
        public int getCount3() {
            return StickerPacksCursor.this.rowCursor.getCount();
        }

        /** The number of rows (headers and sticker rows). */
        public int getCount() {
            return getCount3();
        }

        /** Whether the current row is a pack's header. */
        public boolean isHeader() {
            return isHeader2();
        }

        public int getRevision() {
            return StickerPacksCursor.this.rowCursor.getInt(5);
        }

        public boolean isHeader2() {
            // Header rows carry a title in column 2 and sticker rows leave it null; for example a
            // row with title "Cats" in column 2 is a header, while a row with null there is an
            // item.
            return !StickerPacksCursor.this.rowCursor.isNull(2);
        }

        public String getHeaderTitle() {
            // Throws IllegalStateException on an item row, so callers test isHeader before reading
            // the title.
            requireHeader();
            return StickerPacksCursor.this.rowCursor.getString(2);
        }

        public String getCoverId() {
            return StickerPacksCursor.this.rowCursor.getString(1);
        }

        public String getItemTitle() {
            // Throws on a header row, because item title and description live in columns 3 and 4,
            // which only item rows use.
            requireItem();
            return StickerPacksCursor.this.rowCursor.getString(3);
        }

        public String getItemDescription() {
            requireItem();
            return StickerPacksCursor.this.rowCursor.getString(4);
        }

        public void moveTo(int index) {
            // The result of moveToPosition is ignored, so an out-of-range index goes unreported
            // and only surfaces when a later read fails.
            StickerPacksCursor.this.rowCursor.moveToPosition(index);
        }

        private void requireHeader() {
            if (!isHeader2()) {
                throw new IllegalStateException("Check isHeader() first");
            }
        }

        private void requireItem() {
            if (isHeader2()) {
                throw new IllegalStateException("Check isHeader() first");
            }
        }
    }

    /**
     * The wrapper takes over both cursors: close releases them, so callers must not close them
     * separately.
     */
    StickerPacksCursor(Cursor rowCursor, Cursor packCursor, Context context) {
        this.context = context;
        this.packCursor = packCursor;
        this.rowCursor = rowCursor;
    }

    @Override
    public void close() {
        this.rowCursor.close();
        this.packCursor.close();
    }

    public StickerPackCursor getPacks() {
        return this.packAccessor;
    }

    public StickerRowCursor getRows() {
        return this.rowAccessor;
    }
}
