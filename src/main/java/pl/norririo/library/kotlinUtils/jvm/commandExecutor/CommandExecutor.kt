/*
 * Runs external commands with ProcessExecutor, announcing each command to a suspend listener and
 * streaming its standard output and error to that listener. It then returns the collected output.
 * The process is awaited without suspending, so the calling thread waits until it ends.
 */
package pl.norririo.library.kotlinUtils.jvm.commandExecutor

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

import org.zeroturnaround.exec.ProcessExecutor

class CommandExecutor(
    private val file: File? = null,
    private val scope: CoroutineScope = GlobalScope,
    private val listener: suspend (String) -> Unit,
) {
    suspend fun execute(commands: List<String>, allowNonZeroValue: Boolean = false): String {
        listener(
            buildString {
                append(commands.joinToString(" "))
                file?.let { append(" in file ${it.absolutePath}") }
            },
        )
        return executeCommand(commands, file, allowNonZeroValue)
    }

    suspend fun splitAndExecute(command: String, allowNonZeroValue: Boolean = false): String {
        listener(command)
        // Splits on every single space, so quotes do not group arguments.
        return executeCommand(command.split(" "), file, allowNonZeroValue)
    }

    private fun executeCommand(commands: List<String>, file: File?, allowNonZeroValue: Boolean): String {
        val logOutputStream = SuspendLogOutputStream(scope, listener)
        return try {
            val process = ProcessExecutor()
                .command(commands)
                .apply { file?.let { directory(it) } }
                .redirectOutput(logOutputStream)
                .redirectError(logOutputStream)
                .readOutput(true)
                .execute()
            // A non-zero exit raises CommandException with the exit value and output, unless the
            // caller allows it.
            if (process.exitValue != 0 && !allowNonZeroValue) {
                throw CommandException("Exit value ${process.exitValue} ${process.outputString()}")
            }
            process.outputString()
        } finally {
            // Closed in every case, including when the command fails or throws.
            logOutputStream.close()
        }
    }

    companion object
}
