package pl.norririo.library.kotlinUtils.result

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

/**
 * Maps [Err] value of the error type [Error] with [transform]
 *
 * @param transform constructs returned [Result] out of [Err.error]
 */
inline infix fun <V, E, NewError> Result<V, E>.recoverOr(transform: (E) -> Result<V, NewError>): Result<V, NewError> =
    when (this) {
        is Ok -> this
        is Err -> transform(error)
    }

/**
 * Return [Ok.value] if [Result] type is [Ok] otherwise return null
 */
val <V, E> Result<V, E>.okOrNull: V?
    get() = component1()

/**
 * Return [Err.error] if [Result] type is [Err] otherwise return null
 */
val <V, E> Result<V, E>.errOrNull: E?
    get() = component2()

/**
 * Throws IllegalStateException for any Err, and also for an Ok whose value is null.
 */
val <V, E> Result<V, E>.okOrThrow: V
    get() = checkNotNull(component1()) { "Expected success but was ${component2()}" }

/**
 * Mirror of okOrThrow: throws for an Ok, and for an Err whose error is null.
 */
val <V, E> Result<V, E>.err: E
    get() = checkNotNull(component2()) { "Expected failure but was ${component1()}" }
