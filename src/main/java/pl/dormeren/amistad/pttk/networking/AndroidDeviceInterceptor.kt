/*
 * Adds identifying headers to each request built through Ktor's DefaultRequest plugin: a device
 * marker, the app version, the default locale's language, a user agent and a client-info header.
 * intercept computes the version once. getUserAgent calls getBuildVersion again, so both the
 * Version and User-Agent headers carry the same value, suffixed "-dev" when the app context
 * reports a development build. The client-info value is built fresh on each call from the Android
 * release, manufacturer, model, app id and app version.
 */
package pl.dormeren.amistad.pttk.networking

import android.os.Build
import io.ktor.client.plugins.DefaultRequest
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import java.util.Locale
import pl.norririo.framework.core.init.Core
import pl.norririo.library.androidUtilsLibrary.isDevelop
import pl.norririo.library.httpClient.clientInfo.ClientInfo
import pl.norririo.library.httpClient.clientInfo.clientInfo
import pl.norririo.library.httpClient.clientInfo.RequestApp
import pl.norririo.library.httpClient.clientInfo.RequestDevice

/**
 * [intercept] method add headers to every [HttpRequestBuilder]
 * and it should be used in [DefaultRequest] ktor plugin
 */
class AndroidDeviceInterceptor {

    fun intercept(httpRequestBuilder: DefaultRequest.DefaultRequestBuilder) {
        val version = getBuildVersion()
        val userAgent = getUserAgent()

        httpRequestBuilder.apply {
            // The device header value is the constant "1", not an identifier read from the device.
            header(DEVICE_HEADER_NAME, "1")
            header(VERSION_HEADER_NAME, version)
            // Only the language code of the default locale is sent, without region; for example, a
            // pl_PL locale gives "pl".
            header(ACCEPT_LANGUAGE_NAME, getLanguage())
            header(USER_AGENT, userAgent)
            header(HttpHeaders.clientInfo, createClientInfo().toFormatString())
        }
    }

    private fun createClientInfo(): ClientInfo {
        val androidVersion = Build.VERSION.RELEASE
        // Manufacturer and model are joined by one space, so manufacturer "Acme" and model "X1"
        // give "Acme X1".
        val deviceInfo = Build.MANUFACTURER + " " + Build.MODEL
        return ClientInfo.forAndroid(
            app = RequestApp(
                id = Core.APP_ID,
                version = Core.APP_VERSION,
            ),
            androidVersion = androidVersion,
            device = RequestDevice(name = deviceInfo),
        )
    }

    private fun getUserAgent(): String {
        return "Android/" + getBuildVersion()
    }

    private fun getLanguage(): String {
        return Locale.getDefault().language
    }

    private fun getBuildVersion(): String {
        return when {
            // For example, APP_VERSION "2.3.0" becomes "2.3.0-dev" in a development build, and the
            // User-Agent becomes "Android/2.3.0-dev".
            Core.appContext.isDevelop -> {
                "${Core.APP_VERSION}-dev"
            }
            else -> {
                Core.APP_VERSION
            }
        }
    }

    companion object {
        private const val DEVICE_HEADER_NAME = "Device-Id"
        private const val VERSION_HEADER_NAME = "Version"
        private const val ACCEPT_LANGUAGE_NAME = "Accept-Language"
        private const val USER_AGENT = "User-Agent"
    }
}
