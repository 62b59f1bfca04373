package com.android.inputmethod.latin.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * Runs a task's work off the main thread and hands its result back on the main thread.
 */
class TaskRunner {
    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())

    fun executeAsync(task: TranslatorTask) {
        task.onPreExecute()
        executor.execute {
            val result = task.call()
            handler.post { task.onPostExecute(result) }
        }
        // The queued task still runs after shutdown, but a second executeAsync on this runner is
        // rejected.
        executor.shutdown()
    }
}
