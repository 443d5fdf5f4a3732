package pl.norririo.dormeren.extensions_rx

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Delivers the following items on the Android main thread.
 */
fun <T> Observable<T>.onMainThread(): Observable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Flowable<T>.onMainThread(): Flowable<T> = observeOn(AndroidSchedulers.mainThread())

fun <T> Single<T>.onMainThread(): Single<T> = observeOn(AndroidSchedulers.mainThread())

// The subscribeOrThrow family subscribes with an error handler that rethrows, so a failure
// surfaces as a crash (through RxJavaPlugins) instead of OnErrorNotImplementedException.

private val rethrow: (Throwable) -> Unit = { throw it }

fun <T> Observable<T>.subscribeOrThrow(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { rethrow(it) })

fun <T> Flowable<T>.subscribeOrThrow(onNext: (T) -> Unit): Disposable =
    subscribe({ onNext(it) }, { rethrow(it) })

fun <T> Single<T>.subscribeOrThrow(onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { rethrow(it) })

fun <T> Maybe<T>.subscribeOrThrow(onSuccess: (T) -> Unit): Disposable =
    subscribe({ onSuccess(it) }, { rethrow(it) })

fun Completable.subscribeOrThrow(onComplete: () -> Unit): Disposable =
    subscribe({ onComplete() }, { rethrow(it) })
