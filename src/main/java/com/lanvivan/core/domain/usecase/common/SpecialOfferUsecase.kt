package com.lanvivan.core.domain.usecase.common

import com.lanvivan.core.model.GoodNews
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.OkHttpClient
import okhttp3.Request
import rx.Single
import rx.schedulers.Schedulers

/**
 * The special offer ("good news") the main screen shows, and the HTML page behind it.
 * GoodNews.empty is the no-news marker: it is what observeGoodNews() holds until an offer is set.
 */
@Singleton
class SpecialOfferUsecase @Inject constructor(
    private val okHttpClient: OkHttpClient,
) {

    private val goodNews = BehaviorSubject.createDefault(GoodNews.empty)

    fun observeGoodNews(): Observable<GoodNews> = goodNews.hide()

    fun execute(goodNews: GoodNews): Single<String> = getContentHtml(goodNews)

    /** Loads the offer's page; a failed response fails the single. */
    fun getContentHtml(goodNews: GoodNews): Single<String> = Single.fromCallable {
        val request = Request.Builder().url(goodNews.url).build()
        okHttpClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for ${goodNews.url}")
            response.body?.string().orEmpty()
        }
    }.subscribeOn(Schedulers.io())
}
