package pl.norririo.library.httpClient.noInternetDetection

import java.net.ConnectException
import java.net.NoRouteToHostException
import java.net.UnknownHostException
import java.nio.channels.UnresolvedAddressException

/**
 * Tells failures caused by a missing connection from all others.
 */
object NoInternetDetector {

    /**
     * True when the host could not be resolved, reached or connected to, wherever that cause sits
     * in the chain of causes.
     */
    fun isNoInternet(throwable: Throwable): Boolean =
        generateSequence(throwable) { it.cause }
            .take(MAX_CAUSE_DEPTH)
            .any {
                it is UnknownHostException || it is UnresolvedAddressException ||
                    it is ConnectException || it is NoRouteToHostException
            }

    private const val MAX_CAUSE_DEPTH = 16
}
