/*
 * Checks that mapCallError, called both as a function and as an extension, sorts exceptions into
 * HttpError kinds. An UnknownHostException counts as NoInternet even when it is the cause of an
 * IOException, a SocketTimeoutException is a Timeout, and anything else is Unknown.
 */
package pl.norririo.library.httpClient.error

import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CallErrorMappingTest {

    @Test
    fun unreachableHostIsNoInternetEvenWhenWrappedTimeoutsAreTimeoutsOthersUnknown() {
        assertTrue(mapCallError(IOException("call failed", UnknownHostException("example.org"))) is HttpError.NoInternet)
        assertTrue(mapCallError(SocketTimeoutException("read timed out")) is HttpError.Timeout)
        assertTrue(IllegalStateException("bad state").mapCallError() is HttpError.Unknown)
    }
}
