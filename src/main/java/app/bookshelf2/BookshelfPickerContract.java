package app.bookshelf2;

import android.content.Context;

import app.book.model.Book;

import com.lanvivan.core.model.Bookshelf;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface BookshelfPickerContract {
    void show(
            Context context,
            Book book,
            int extraCount,
            Function0<Unit> callback,
            Bookshelf selectedShelf,
            Function1<Bookshelf, Unit> callback2,
            Function0<Unit> callback3,
            Function0<Unit> callback4);


// Default implementation for optional parameters
    public static abstract class ShowDefaults {
        /**
         * Parameters whose bit is set in mask get defaults before show is called. Bits 4 through
         * 0x80 cover extraCount through onDismiss in order. For example, mask 0x14 defaults only
         * extraCount and selectedShelf. Context and book have no default.
         */
        public static void showWithDefaults(BookshelfPickerContract instance, Context context, Book book, int extraCount, Function0<Unit> callback, Bookshelf selectedShelf, Function1<Bookshelf, Unit> callback2, Function0<Unit> onClick, Function0<Unit> onDismiss, int mask, Object superCall) {
            // A non-null superCall is always rejected before any defaults apply.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: show");
            }
            if ((mask & 4) != 0) {
                extraCount = 0; // Default value for extraCount
            }
            if ((mask & 8) != 0) {
                callback = null; // Default value for callback (nullable)
            }
            if ((mask & 0x10) != 0) {
                selectedShelf = null; // Default value for selectedShelf (nullable)
            }
            if ((mask & 0x20) != 0) {
                callback2 = null; // Default value for callback2 (nullable)
            }
            if ((mask & 0x40) != 0) {
                // Unlike the earlier callbacks, these two default to no-op lambdas, never null.
                onClick = () -> defaultOnClick(); // Default implementation for onClick
            }
            if ((mask & 0x80) != 0) {
                onDismiss = () -> defaultOnDismiss(); // Default implementation for onDismiss
            }
            instance.show(context, book, extraCount, callback, selectedShelf, callback2, onClick, onDismiss);
        }

        private static Unit defaultOnClick() {
            return Unit.INSTANCE; // Default implementation for onClick
        }

        private static Unit defaultOnDismiss() {
            return Unit.INSTANCE; // Default implementation for onDismiss
        }
    }
}
