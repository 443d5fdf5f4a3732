package pl.norririo.library.mvvm.architecture.error

/**
 * Thrown when a request cannot be made because the device is offline.
 */
class NoInternetException : Exception("No internet connection")
