package pl.norririo.framework.core.extensions

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import io.reactivex.Single
import pl.norririo.library.state.ResponseModel
import retrofit2.Call
import retrofit2.HttpException

/**
 * Whether the active network offers internet access, read when subscribed.
 */
fun Context.checkInternetConnection(): Single<Boolean> = Single.fromCallable {
    val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    manager.getNetworkCapabilities(manager.activeNetwork)
        ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true
}

/**
 * Runs the call on the current thread. A successful response with a body gives Success; an
 * error status, an empty body or a thrown exception gives Failure.
 */
fun <T> Call<T>.executeAsResponseModel(): ResponseModel<T> = try {
    val response = execute()
    val body = response.body()
    when {
        !response.isSuccessful -> ResponseModel.Failure(HttpException(response))
        body == null -> ResponseModel.Failure(IllegalStateException("Empty response body"))
        else -> ResponseModel.Success(body)
    }
} catch (exception: Exception) {
    ResponseModel.Failure(exception)
}
