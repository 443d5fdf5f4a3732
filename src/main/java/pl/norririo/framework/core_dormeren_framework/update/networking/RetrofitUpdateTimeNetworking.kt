package pl.norririo.framework.core_dormeren_framework.update.networking

import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.framework.core.error.RequestServerError
import pl.norririo.framework.core_dormeren_framework.update.UpdateTimeResponse
import pl.norririo.library.mvvm.architecture.error.RequestFailure

/**
 * Runs [UpdateTimeApi.fetchUpdateTime] on the IO dispatcher: a body gives Success, an HTTP error
 * gives ServerError with the error body, and a thrown exception gives Failure.
 */
class RetrofitUpdateTimeNetworking(private val api: UpdateTimeApi) : UpdateTimeNetworking {

    override suspend fun getUpdateTime(): UpdateTimeResponse = withContext(DispatcherProvider.IO) {
        try {
            val response = api.fetchUpdateTime().execute()
            val body = response.body()
            if (response.isSuccessful && body != null) UpdateTimeResponse.Success(body)
            else UpdateTimeResponse.ServerError(RequestServerError(response.errorBody()?.string() ?: response.message()))
        } catch (e: Exception) {
            UpdateTimeResponse.Failure(RequestFailure(e))
        }
    }
}
