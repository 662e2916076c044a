package com.lanvivan.common.notifier

import io.reactivex.subjects.BehaviorSubject
import rx.Observable
import rx.subjects.BehaviorSubject as BehaviorSubjectV1

/**
 * Holds the last connectivity state the application reported and replays it to observers. The
 * RxJava 1 streams start with the current state; observeConnectivityRx gives only later reports.
 */
object ConnectivityNotifier {

    enum class NetworkType(val isConnected: Boolean) {
        NO_NETWORK(false),
        MOBILE(true),
        WIFI(true),
    }

    private val subject = BehaviorSubject.create<NetworkType>()
    private val subjectV1 = BehaviorSubjectV1.create<NetworkType>()

    val networkType: Observable<NetworkType>
        get() = subjectV1

    /**
     * A connection without internet access counts as no network. Without a mobile hint a working
     * connection counts as WIFI.
     */
    fun emitConnectivity(isConnected: Boolean, hasInternetAccess: Boolean, isMobile: Boolean = false) {
        val type = when {
            !isConnected || !hasInternetAccess -> NetworkType.NO_NETWORK
            isMobile -> NetworkType.MOBILE
            else -> NetworkType.WIFI
        }
        subject.onNext(type)
        subjectV1.onNext(type)
    }

    fun observe(): Observable<NetworkType> = subjectV1

    fun observeNetworkType(): Observable<NetworkType> = subjectV1

    fun observeConnectivityRx(): io.reactivex.Observable<NetworkType> =
        subject.skip(if (subject.hasValue()) 1L else 0L)
}
