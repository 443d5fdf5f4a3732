package pl.norririo.framework.core.configuration

/**
 * A module that is set up once from the data in [T]; returns itself so calls can be chained.
 */
interface ModulesInitializator<T> {

    fun initialize(initializator: T): ModulesInitializator<T>
}
