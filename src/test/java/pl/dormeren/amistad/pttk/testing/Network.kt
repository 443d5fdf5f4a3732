package pl.dormeren.amistad.pttk.testing

import android.net.ConnectivityManager
import kotlinx.coroutines.runBlocking
import android.net.NetworkCapabilities
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import pl.dormeren.amistad.pttk.settings.ServerSettings
import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication

/** Makes the device's active network offer internet access, as a connected phone's does. */
fun connectToInternet() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(manager).setNetworkCapabilities(manager.activeNetwork, capabilities)
}

/**
 * Starts the server stand-in where the app looks for its server, with the device online, the
 * manifest's start-up providers run and App's content database ready; stop it after the test.
 */
fun startServerAndApp(): server.TrailServer {
    val server = server.TrailServer(java.net.URI(System.getProperty(ServerSettings.PROPERTY)).port).start()
    connectToInternet()
    startProviders()
    runBlocking { BaseDormerenApplication.waitUntilAppReady() }
    return server
}
