package pl.norririo.framework.dormeren_framework.router

import pl.norririo.framework.core.taskSystem.TaskEmitter

/**
 * Carries the states of RouterInitializationService to the screens that wait for the router.
 */
object RouterTaskEmitter : TaskEmitter()
