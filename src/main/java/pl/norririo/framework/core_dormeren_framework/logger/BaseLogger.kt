package pl.norririo.framework.core_dormeren_framework.logger

import pl.norririo.framework.core_dormeren_framework.configuration.BaseDormerenApplication
import pl.norririo.library.androidUtilsLibrary.isDevelop

abstract class BaseLogger constructor(
    protected val TAG: String,
) {
    /**
     * Read once at construction, so BaseDormerenApplication.application must be set before any
     * logger is created.
     */
    val isDevelop = BaseDormerenApplication.application.isDevelop()
    var enabled = true


    /**
     * Prints only when the build is develop and enabled is true.
     */
    fun log(message: Any?) {
        if (isDevelop && enabled) {
            print("$TAG|    $message")
        }
    }

    fun logln(message: Any?) {
        if (isDevelop && enabled) {
            println("$TAG|    $message")
        }
    }
}
