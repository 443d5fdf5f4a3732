/*
 * Turns the server's reply into a WrongSignResponse. A successful HTTP reply is parsed for a
 * boolean status, and only true gives Success. Every other outcome becomes a Failure.
 */
package pl.dormeren.amistad.pttk.wrongSign.network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import pl.norririo.framework.core.network.NetworkResponseFactory
import pl.norririo.library.mvvm.architecture.error.RequestFailure
import java.io.IOException

internal object WrongSignResponseFactory : NetworkResponseFactory<WrongSignResponse>() {

    /**
     * Mirrors the reply JSON, of which only the status field is read.
     */
    class ResponseModel(
        val status: Boolean,
    )

    override fun createFailure(failure: RequestFailure): WrongSignResponse =
        WrongSignResponse.Failure(failure)

    @Throws(IOException::class)
    override fun createSuccessResponse(json: String): WrongSignResponse {

        /**
         * A new Moshi instance is built on each call. KotlinJsonAdapterFactory lets it fill this
         * Kotlin class through its constructor.
         */
        val moshi = Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
        val adapter = moshi.adapter(ResponseModel::class.java)
        val responseModel = adapter.fromJson(json)

        /**
         * A JSON literal null makes fromJson return null, and !! then throws. The caller's catch
         * returns that as a Failure.
         */
        return if (responseModel?.status!!) {
            WrongSignResponse.Success
        } else {
            createFailure(RequestFailure(IllegalStateException("Server error")))
        }
    }

    /**
     * errorJson is not read, so every non-successful HTTP reply gives the same "Server error"
     * failure.
     */
    override fun createServerError(errorJson: String): WrongSignResponse {
        return createFailure(RequestFailure(IllegalStateException("Server error")))
    }
}
