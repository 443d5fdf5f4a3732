package pl.norririo.framework.core_dormeren_framework.update.networking

import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import retrofit2.Call
import retrofit2.http.GET

/**
 * The last modification times of the server's content.
 */
interface UpdateTimeApi {

    @GET("update/time")
    fun fetchUpdateTime(): Call<UpdateTimeModel>
}
