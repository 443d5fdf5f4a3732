package pl.norririo.framework.core.taskSystem

/**
 * A one-shot instruction to a screen, passed in its arguments Bundle under [id] (see putTask and
 * taskExists).
 */
data class Task(val id: String)
