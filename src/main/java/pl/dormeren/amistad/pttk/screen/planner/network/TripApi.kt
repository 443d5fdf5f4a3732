package pl.dormeren.amistad.pttk.screen.planner.network

import io.reactivex.Observable
import io.reactivex.Single
import pl.dormeren.amistad.pttk.userrepository.userTrip.networkEntity.model.NetworkUserTrip
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * Trips on the server: a trip planned on the website, fetched by its code, and route uploads that
 * the server keeps under the hash it answers (shared as "{baseUrl}/trasa/{hash}").
 */
interface TripApi {

    @GET("trip/user/{code}")
    fun getUserTripResponse(@Path("code") code: String): Observable<NetworkUserTrip>

    @FormUrlEncoded
    @POST("trip/upload")
    fun uploadRoute(
        @Field("name") name: String,
        @Field("description") description: String,
        @Field("creationDate") creationDate: String,
        @Field("gpx") gpx: String
    ): Single<ShareResponse>
}
