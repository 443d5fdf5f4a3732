package pl.norririo.framework.core_dormeren_framework.update.networking

import pl.norririo.framework.core_database.updater.models.UpdateTimeModel
import retrofit2.Response
import retrofit2.http.GET

/**
 * The server's last modification times of the content database.
 */
interface UpdateTimeApi {

    @GET("update/time")
    suspend fun getUpdateTime(): Response<UpdateTimeModel>
}
