/*
 * Runs a Runnable as a scheduled task. taskContext.afterTask is in a finally block, so it runs
 * even when the block throws, and the exception still propagates.
 */
package unnamed

import kotlin.jvm.JvmField

class DispatchTask(
    @JvmField val block: Runnable,
    submissionTime: Long,
    taskContext: TaskContext
) : ScheduledTask(submissionTime, taskContext) {
    override fun run() {
        try {
            block.run()
        } finally {
            taskContext.afterTask()
        }
    }

    override fun toString(): String =
        "Task[" + DebugStrings.classSimpleName(block) + '@' + DebugStrings.hexAddress(block) + ", " + submissionTime + ", " + taskContext + ']'
}
