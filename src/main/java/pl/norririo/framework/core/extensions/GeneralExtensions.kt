/*
 * exhaustive() turns a when into an expression, so missing branches fail compilation.
 */
package pl.norririo.framework.core.extensions

@Suppress("nothing_to_inline")
inline fun <reified T> Any.asA() : T = this as T

fun <T> T.exhaustive() = this
