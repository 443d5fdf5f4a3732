package pl.norririo.framework.core.extensions

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

/**
 * Builds a new Moshi instance on every call. Returns null when the JSON is the literal null.
 */
inline fun <reified T> fromJson(json: String) =
    Moshi.Builder()
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(T::class.java)
        .fromJson(json)

/**
 * The extra adapters are added before the Kotlin factory, so they come first for the types they
 * handle. The `!!` throws NullPointerException on JSON null.
 */
inline fun <reified T> fromJson(json: String, vararg adapters : Any) : T =
    Moshi.Builder()
        .apply {
            adapters.forEach {
                add(it)
            }
        }
        .add(KotlinJsonAdapterFactory())
        .build()
        .adapter(T::class.java)
        .fromJson(json)!!
