package pl.norririo.framework.core_dormeren_framework.update.networking

import pl.norririo.framework.core.error.RequestServerError
import pl.norririo.framework.core_dormeren_framework.update.UpdateTimeResponse
import pl.norririo.library.mvvm.architecture.error.RequestFailure

/**
 * UpdateTimeNetworking over Retrofit: a thrown call is a Failure, an error status or an empty
 * body a ServerError.
 */
class RetrofitUpdateTimeNetworking(private val api: UpdateTimeApi) : UpdateTimeNetworking {

    override suspend fun getUpdateTime(): UpdateTimeResponse {
        val response = try {
            api.getUpdateTime()
        } catch (e: Exception) {
            return UpdateTimeResponse.Failure(RequestFailure(e))
        }
        val body = response.body()
        return if (response.isSuccessful && body != null) {
            UpdateTimeResponse.Success(body)
        } else {
            UpdateTimeResponse.ServerError(
                RequestServerError(response.errorBody()?.string() ?: "HTTP ${response.code()}")
            )
        }
    }
}
