/*
 * Contract for sending a wrong-sign report, built from a raw form map with an optional point or
 * from a ready form request.
 */
package pl.dormeren.amistad.pttk.wrongSign.network

import pl.norririo.library.latLngAlt.LatLngAlt

/**
 * Implemented by [RetrofitWrongSignNetworking]
 */
interface WrongSignNetworking {
    suspend fun sendNetworkRequest(map: Map<String, Any?>, point: LatLngAlt?) : WrongSignResponse
    suspend fun sendNetworkRequest(wrongSignFormRequest: WrongSignFormRequest) : WrongSignResponse
}
