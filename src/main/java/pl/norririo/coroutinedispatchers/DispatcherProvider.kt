package pl.norririo.coroutinedispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers the code runs on. Each one can be replaced, e.g. by a test dispatcher in tests.
 */
object DispatcherProvider {

    var main: CoroutineDispatcher = Dispatchers.Main

    var IO: CoroutineDispatcher = Dispatchers.IO

    var default: CoroutineDispatcher = Dispatchers.Default

    /**
     * Same dispatcher as [IO].
     */
    val io: CoroutineDispatcher get() = IO
}
