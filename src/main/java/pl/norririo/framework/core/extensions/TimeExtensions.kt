package pl.norririo.framework.core.extensions

/**
 * Seconds (as the server sends update times) to milliseconds.
 */
fun Long.toMillis(): Long = this * 1000
