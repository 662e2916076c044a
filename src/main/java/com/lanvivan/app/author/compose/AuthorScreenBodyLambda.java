/*
 * Renders the author screen with a fixed Loaded state. invoke unpacks Compose's arguments into
 * renderBody, which may skip the group, traces under the key it shares with
 * AuthorScreenSingletons, builds the state and passes it to AuthorScreenKt.authorScreen.
 */
package com.lanvivan.app.author.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import com.lanvivan.app.author.callback.AuthorCallbackListener;

import com.lanvivan.core.model.AuthorWorks;
import com.lanvivan.core.model.AudiobookWorks;
import com.lanvivan.core.model.BookWorks;
import com.lanvivan.core.model.ComicbookWorks;
import com.lanvivan.core.model.SeriesWorks;

import app.author.AuthorState;

import app.book.model.AuthorMeta;
import app.book.model.Audiobook;
import model.Author;
import app.book.model.Book2;
import app.book.model.Comicbook;
import app.book.model.ExternalLink;
import app.book.model.FeaturedWork;
import app.book.model.PushSubscription;
import app.book.model.Series;
import app.book.model.Topic;

import app.fixtures.AudiobookFixtures;
import app.fixtures.AuthorCatalog;
import app.fixtures.BookFixtures;
import app.fixtures.BookFixtures2;
import app.fixtures.ContentFixtures;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

final class AuthorScreenBodyLambda implements Function2 {
   /**
    * Single shared instance; AuthorScreenSingletons wraps it as the body lambda.
    */
   public static final AuthorScreenBodyLambda INSTANCE = new AuthorScreenBodyLambda();

   AuthorScreenBodyLambda() {
   }

   public final void renderBody(Composer $composer, int $changed) {
      // Rendering is skipped only when the low two bits of $changed equal 2 and the composer can
      // skip; $changed = 6 gives 6 & 3 = 2.
      if (($changed & 3) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(-1500689359, $changed, -1, "com.lanvivan.app.author.compose.ComposableSingletons$AuthorScreenKt.lambda$-1500689359.<anonymous> (AuthorScreen.kt:532)");
      }

      Author author = AuthorCatalog.INSTANCE.getPelevinNarrator();
      Book2 featuredBook = BookFixtures.INSTANCE.getZoopark();
      // The topic takes this empty list as its items and false as its last flag.
      List topicItems = CollectionsKt.emptyList();
      // The featured work pairs a literal caption with the catalog Zoopark book and that topic.
      FeaturedWork featured = new FeaturedWork("ващеее", featuredBook, new Topic("errem", "Название топика", null, null, topicItems, false));
      // Subscription chain: a Push with false, wrapped in Subscribed, wrapped in AuthorMeta, gives
      // the author's meta.
      PushSubscription.Subscribed.Push push = new PushSubscription.Subscribed.Push(false);
      PushSubscription.Subscribed subscribed = new PushSubscription.Subscribed(push);
      AuthorMeta authorMeta = new AuthorMeta(subscribed);
      // One external link from a title, a description, an address and an empty fourth string, put
      // into a single-item list.
      ExternalLink link = new ExternalLink("Заголовок внешней ссылки про автора. Слава автору!", "Прекрасное описани внешней ссылки про автора", "https://external-link.example", "");
      List links = CollectionsKt.listOf(link);
      // The state holds a copy of the catalog author built with links, featured and authorMeta,
      // then six works lists: two audiobooks as NARRATOR, the same three books as AUTHOR,
      // PUBLISHER and TRANSLATOR, two comic books as ILLUSTRATOR and two series as AUTHOR; the
      // trailing booleans are false then true.
      AuthorState.Loaded state = new AuthorState.Loaded(Author.copyDefaults(author, null, null, null, 0, null, null, null, links, featured, false, null, authorMeta, 1663, null), CollectionsKt.listOf(new AuthorWorks[]{new AudiobookWorks(CollectionsKt.listOf(new Audiobook[]{AudiobookFixtures.instance.getAtomicHeart(), AudiobookFixtures.instance.getKgbt()}), AuthorWorks.Role.NARRATOR), new BookWorks(CollectionsKt.listOf(new Book2[]{BookFixtures.INSTANCE.getZoopark(), BookFixtures.INSTANCE.getEmptyBook(), BookFixtures.INSTANCE.getMagazine()}), AuthorWorks.Role.AUTHOR), new BookWorks(CollectionsKt.listOf(new Book2[]{BookFixtures.INSTANCE.getZoopark(), BookFixtures.INSTANCE.getEmptyBook(), BookFixtures.INSTANCE.getMagazine()}), AuthorWorks.Role.PUBLISHER), new BookWorks(CollectionsKt.listOf(new Book2[]{BookFixtures.INSTANCE.getZoopark(), BookFixtures.INSTANCE.getEmptyBook(), BookFixtures.INSTANCE.getMagazine()}), AuthorWorks.Role.TRANSLATOR), new ComicbookWorks(CollectionsKt.listOf(new Comicbook[]{BookFixtures2.instance.getComicBook(), BookFixtures2.instance.getInProgressBook()}), AuthorWorks.Role.ILLUSTRATOR), new SeriesWorks(CollectionsKt.listOf(new Series[]{ContentFixtures.instance.getChroniclesOfDune(), ContentFixtures.instance.getAudiobook()}), AuthorWorks.Role.AUTHOR)}), false, true);
      // The callback listener is obtained from its companion on each render; the last argument 0
      // passes no change information, so nothing is marked as already known.
      AuthorScreenKt.authorScreen(state, AuthorCallbackListener.Companion.get(), $composer, 0);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // Casts the first argument to Composer and the second to Number, so other argument types
      // throw ClassCastException; the result is always Unit.
      this.renderBody((Composer)p1, ((Number)p2).intValue());
      return Unit.INSTANCE;
   }
}
