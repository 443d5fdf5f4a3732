/*
 * Sends a wrong-sign report. The caller's form map and optional point become a
 * WrongSignFormRequest, which is checked locally. Only a request with no local errors is posted
 * through the api on the IO dispatcher. Exceptions from the call and from reading the reply are
 * caught and returned as a Failure, not thrown.
 */
package pl.dormeren.amistad.pttk.wrongSign.network

import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import pl.norririo.coroutinedispatchers.DispatcherProvider
import pl.norririo.library.latLngAlt.LatLngAlt
import pl.norririo.library.mvvm.architecture.error.RequestFailure

class RetrofitWrongSignNetworking(
    private val api: WrongSignApi
) : WrongSignNetworking {

    override suspend fun sendNetworkRequest(
        map: Map<String, Any?>,
        point: LatLngAlt?
    ): WrongSignResponse {
        // The point's latitude and longitude are merged into the map here, before validation.
        val wrongSignFormRequest = WrongSignFormRequest.fromMapAndPoint(map, point)
        return sendNetworkRequest(wrongSignFormRequest)
    }

    override suspend fun sendNetworkRequest(
        wrongSignFormRequest: WrongSignFormRequest
    ) = coroutineScope {
        // execute() blocks the calling thread, so it runs on the IO dispatcher.
        withContext(DispatcherProvider.IO) {
            val formErrors = wrongSignFormRequest.executeLocalVerification()

            // The server is contacted only when validation found no errors; otherwise FormErrors
            // returns them without a network call.
            if (formErrors.isEmpty()) {
                try {
                    val callResponse = api.reportWrong(wrongSignFormRequest.requestMap).execute()
                    if (callResponse.isSuccessful) {

                        // A missing body makes !! throw, and the catch below turns that into a
                        // Failure.
                        val json = callResponse.body()?.string()!!
                        WrongSignResponseFactory.createSuccessResponse(json)

                    } else {
                        /*  Response is NOT successful */
                        val errorJson = callResponse.errorBody()?.string() ?: ""
                        // Any non-2xx status lands here; a missing error body is passed on as an
                        // empty string.
                        WrongSignResponseFactory.createServerError(errorJson)
                    }
                } catch (e: Throwable) {
                    // This also catches JSON parsing errors thrown by createSuccessResponse.
                    WrongSignResponseFactory.createFailure(RequestFailure(e))
                }
            } else {
                WrongSignResponse.FormErrors(formErrors)
            }
        }
    }
}
