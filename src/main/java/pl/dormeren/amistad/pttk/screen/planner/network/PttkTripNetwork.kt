/*
 * Sends trip data to the server at DormerenDatabaseManager.baseUrl through one Retrofit TripApi,
 * built in the constructor with RxJava2 call adapters and Gson conversion. loadUserTrip fetches a
 * shared trip by code and hands it to the caller through a subject on the main thread. The upload
 * methods turn points into GPX with GpxConverter and post them with a name, description and date.
 * Three of them pass through doUpload, and every upload returns a cold Single scheduled on the io
 * pool.
 */
package pl.dormeren.amistad.pttk.screen.planner.network

import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject
import java.text.SimpleDateFormat
import java.util.Date
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import pl.norririo.framework.core_dormeren_framework.gpx.GpxConverter
import pl.norririo.framework.core_dormeren_framework.router.RoutePoint
import pl.norririo.framework.core_dormeren_framework.router.base.MapPoint
import pl.norririo.framework.core_dormeren_framework.router.navigation.Navigation
import pl.norririo.framework.dormeren_database.DormerenDatabaseManager
import pl.norririo.framework.dormeren_framework.entities.SimpleTrip
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.dormeren.amistad.pttk.extension.getCreationDate
import pl.dormeren.amistad.pttk.extension.getRecordedRouteDescription
import pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model.NetworkUserTrip
import pl.dormeren.amistad.pttk.v2.cumulativeMap.selectedRoute.SelectedRoute
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class PttkTripNetwork {

    /**
     * Created once in init, and every request made by this instance goes through it.
     */
    private val tripApi: TripApi

    init {
        val loggingInterceptor = HttpLoggingInterceptor()
        // The interceptor is attached to the client but set to log nothing.
        loggingInterceptor.level = HttpLoggingInterceptor.Level.NONE

        val okhttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .build()

        tripApi = Retrofit.Builder()
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(DormerenDatabaseManager.baseUrl)
            .client(okhttpClient)
            .build()
            .create(TripApi::class.java)
    }

    /**
     * The request starts at once on the io pool, not when the caller subscribes. Its result, error
     * or completion is forwarded into the subject on the main thread, so callers see those events
     * there.
     */
    fun loadUserTrip(code: String): Observable<NetworkUserTrip> {
        val subject = PublishSubject.create<NetworkUserTrip>()

        tripApi.getUserTripResponse(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(subject)

        return subject
    }

    /**
     * The description and date come from SimpleTrip extensions. Nothing is sent until the returned
     * Single is subscribed, and it then runs on the io pool.
     */
    fun uploadRecordedRoute(simpleTrip: SimpleTrip, points: List<LatLngAlt>): Single<ShareResponse> {
        return tripApi.uploadRoute(
            simpleTrip.name,
            getRecordedRouteDescription(simpleTrip),
            getCreationDate(simpleTrip),
            GpxConverter.createGpxFromPoints(points)
        ).subscribeOn(Schedulers.io())
    }

    fun uploadRecordedRoute(selectedRoute: SelectedRoute.Recorded): Single<ShareResponse> {
        return doUpload(
            selectedRoute.points,
            selectedRoute.name,
            selectedRoute.description,
            selectedRoute.creationDate
        )
    }

    fun uploadRecordedRoute(selectedRoute: SelectedRoute.Gpx): Single<ShareResponse> {
        // Today's date is sent, formatted as day-month-four-digit-year in the default locale,
        // along with an empty description.
        val creationDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
        return doUpload(
            selectedRoute.points,
            selectedRoute.name,
            "",
            creationDate
        )
    }

    fun uploadNavigation(navigation: Navigation): Single<ShareResponse> {
        // The same formatted date serves as both the route name and its creation date.
        val creationDate = SimpleDateFormat("dd-MM-yyyy").format(Date())
        return doUpload(
            navigation.route.points,
            creationDate,
            "",
            creationDate
        )
    }

    private fun doUpload(
        points: List<LatLngAlt>,
        name: String,
        description: String,
        creationDate: String
    ): Single<ShareResponse> {
        return tripApi.uploadRoute(
            name,
            description,
            creationDate,
            GpxConverter.createGpxFromPoints(points)
        ).subscribeOn(Schedulers.io())
    }
}
