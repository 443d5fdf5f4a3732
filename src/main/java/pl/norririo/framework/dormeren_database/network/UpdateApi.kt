package pl.norririo.framework.dormeren_database.network

import io.reactivex.Single
import pl.norririo.framework.core_database.updater.models.ElevationModel
import pl.norririo.framework.core_database.updater.models.UpdateModel
import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import retrofit2.Call
import retrofit2.http.GET

/**
 * Server endpoints of the content database: the last modification times, the full table dump
 * (the format of the shipped database_*.json assets) and the list of elevation files.
 */
interface UpdateApi {

    @GET("update/time")
    fun fetchLastUpdateTime(): Call<UpdateTimeModel>

    @GET("update/data")
    fun fetchData(): Call<List<UpdateModel>>

    @GET("update/elevation")
    fun fetchElevationInfo(): Single<ElevationModel>
}
