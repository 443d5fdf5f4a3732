/*
 * Builds a Retrofit instance for a base URL, with RxJava2 call adapters and Moshi JSON conversion.
 * Its OkHttp client carries a logging interceptor first and then whatever the caller's hook adds,
 * so interceptors added by the hook run after the logging one.
 */
package pl.norririo.framework.core_database.staticFactory

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

fun createDefaultRetrofit(baseUrl: String, interceptBuilder: (OkHttpClient.Builder) -> Unit = {}): Retrofit {
    // Level NONE keeps headers and bodies of requests and responses out of the log.
    val interceptor = HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE }
    val builder = OkHttpClient.Builder()
        .addInterceptor(interceptor)
    // The hook runs before build(), so anything it sets ends up in the client; the default hook
    // changes nothing.
    interceptBuilder(builder)
    val client = builder.build()

    val retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .addConverterFactory(MoshiConverterFactory.create(provideJsonConverter()))
        .build()

    return retrofit
}

private fun provideJsonConverter(): Moshi {
    val moshi = Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
    return moshi
}
