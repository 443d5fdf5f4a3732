package pl.dormeren.amistad.pttk.wrongSign.network

import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PartMap

/**
 * Wrong-sign reports. The form fields (email, description, latitude, longitude) go as multipart
 * parts; the server answers JSON {"status": true|false}.
 */
interface WrongSignApi {

    @Multipart
    @POST("sign/report")
    fun reportWrong(@PartMap fields: Map<String, @JvmSuppressWildcards RequestBody>): Call<ResponseBody>
}
