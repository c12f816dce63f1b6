package app.media

/** Runs a task on the executor the runner holds. */
interface TaskRunner {
    /**
     * Whether the runnable runs now or later depends on the held executor.
     */
    fun execute2(runnable: Runnable)
}
