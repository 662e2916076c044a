/*
 * Contract that turns books, authors, markers and content problems into navigation targets: some
 * flows return a Screen2 and others a NavigationFacade. paymentFlow also takes a payment place and
 * several boolean flags, and purchaseFlow takes both a book and an older book; title() supplies a
 * string.
 */
package payment.intent;

import app.book.model.Author;
import app.book.model.Book;
import app.book.model.Book2;
import app.book.model.Impression;
import app.marker3.Marker;

import com.lanvivan.analytics.payment.PaymentPlace;
import com.lanvivan.core.model.ContentProblem;

import navigation.Screen2;

import navigation3.NavigationFacade;

public interface PaymentRouter {
  Screen2 bookFlow(Book book);

  Screen2 previewFlow(Book2 book);

  NavigationFacade paymentFlow(PaymentPlace place, Book book, boolean isAutoPay, boolean isRepeatPurchase, boolean isVdsEnabled, boolean isFromMainScreen);

  Screen2 readingFlow(int position, Book book, Impression impression);

  Screen2 subscriptionFlow(Author author);

  NavigationFacade problemFlow(String title, ContentProblem.ContentType2 type, ContentProblem problem);

  NavigationFacade purchaseFlow(Marker marker, Book2 book, Book2 oldBook);

  String title();
}
