/*
 * Shared BehaviorSubject, so new subscribers first get the latest OfflineMapState, if one was
 * emitted.
 */
package pl.dormeren.amistad.pttk.screen.offline_data.myOfflineMapArea

import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject

object OfflineMapStateGateway {

    val offlineMapState: Subject<OfflineMapState> = BehaviorSubject.create()

}
