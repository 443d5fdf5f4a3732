/*
 * Acts as a function object that, on each invoke, resolves a UserPlaceRepository from the Koin
 * scope of the given component.
 */
package pl.dormeren.amistad.pttk.screen.map.globalMap

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

import pl.dormeren.amistad.pttk.userrepository.userPlace.UserPlaceRepository

class UserPlaceRepositoryLookup(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: (() -> ParametersHolder)?,
) : () -> UserPlaceRepository {
    /**
     * The qualifier and parameter function may be null and are passed to Koin unchanged; the
     * opt-in marks the use of Koin internal API.
     */
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    override fun invoke(): UserPlaceRepository =
        callbacks.getKoinScope().get<UserPlaceRepository>(qualifier, function)
}
