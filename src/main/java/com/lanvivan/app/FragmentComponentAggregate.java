package com.lanvivan.app;

import com.lanvivan.app.author.AuthorFragmentInjector;
import com.lanvivan.app.book2.fargment.FirstFragmentInjector;
import com.lanvivan.app.book2.fargment.SecondFragmentInjector;
import com.lanvivan.app.book2.fargment.ThirdFragmentInjector;
import com.lanvivan.app.bookshelf.list.ListFragmentEntryPoint;
import com.lanvivan.app.bookshelf.overview.BookshelfFragmentInjector;
import com.lanvivan.app.main.mybooks.MyBooksFragmentEntryPoint;
import com.lanvivan.app.profile.ProfileFragmentEntryPoint;
import com.lanvivan.app.series.SeriesFragmentEntryPoint;
import com.lanvivan.app.series.SeriesOverviewFragmentEntryPoint;
import com.lanvivan.conductor.impl.presentation.fragment.LansaLixFragmentInjector;
import com.lanvivan.conductor.impl.presentation.fragment.AnalyticsFragmentInjector;
import com.lanvivan.feature.reader2.blocknote.impl.list.BlockNoteListFragmentInjector;
import com.lanvivan.feature.reader2.image.impl.ImageViewerEntryPoint;
import com.lanvivan.feature.reader2.search.impl.ui.ReaderSearchFragmentEntryPoint;
import com.lanvivan.reader.book.ReaderFragmentInjector;
import com.lanvivan.reader.book.feature.blocknote.list.BlocknoteListFragmentEntryPoint;
import com.lanvivan.reader.book.search.SearchFragmentInjector;
import com.lanvivan.reader.comics.ui.ComicsFragmentComponent;

import injection.FragmentEntryPoint;

import app.navigation5.FragmentInjector;

import personlist.PersonListFragmentEntryPoint;

import search.SearchQueryFragmentEntryPoint;
import search.SearchResultsFragmentEntryPoint;

import settings.SettingsFragmentEntryPoint;
import settings.SubscriptionFragmentEntryPoint;

import showcase.ShowcaseFragmentEntryPoint;
import showcase.ShowcaseListFragmentEntryPoint;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * Fragment-scoped component combining the entry points of all fragments.
 */
public abstract class FragmentComponentAggregate implements FragmentComponent, KFragmentEntryPoint, InjectableFragmentEntryPoint, AppFragmentEntryPoint, FragmentInjectorEntryPoint, ContentFragmentInjector, PrivacySettingsFragmentEntryPoint, PushSettingsFragmentEntryPoint, AuthorFragmentInjector, FirstFragmentInjector, SecondFragmentInjector, ThirdFragmentInjector, ListFragmentEntryPoint, BookshelfFragmentInjector, SettingsFragmentEntryPoint, SubscriptionFragmentEntryPoint, MyBooksFragmentEntryPoint, PersonListFragmentEntryPoint, ProfileFragmentEntryPoint, SeriesFragmentEntryPoint, SeriesOverviewFragmentEntryPoint, FragmentInjector, com.lanvivan.app.users.FragmentEntryPoint, FragmentEntryPoint, LansaLixFragmentInjector, AnalyticsFragmentInjector, BlockNoteListFragmentInjector, ImageViewerEntryPoint, ReaderSearchFragmentEntryPoint, SearchQueryFragmentEntryPoint, SearchResultsFragmentEntryPoint, ReaderFragmentInjector, BlocknoteListFragmentEntryPoint, SearchFragmentInjector, ComicsFragmentComponent, ShowcaseFragmentEntryPoint, ShowcaseListFragmentEntryPoint, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
}
