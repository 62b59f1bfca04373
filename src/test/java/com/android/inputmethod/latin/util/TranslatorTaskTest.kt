/*
 * Runs TranslatorTask through TaskRunner against a local TranslationServer or a closed port,
 * recording the listener calls as strings. run waits for "hide", then idles once more so a result
 * posted after it is also caught. @After clears translator.url so no other test sees it.
 */
package com.android.inputmethod.latin.util

import com.android.inputmethod.latin.Device
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import translationserver.TranslationServer
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class TranslatorTaskTest {

    @After
    fun clear() {
        System.clearProperty("translator.url")
    }

    @Test
    fun answerWithSeveralSentencesIsJoined() {
        val server = TranslationServer()
        server.start()
        System.setProperty("translator.url", server.url)
        try {
            // Two input lines give a two-sentence answer, joined with a newline into one result
            // after hide.
            assertEquals(listOf("show", "hide", "नमस्ते\nदुनिया"), run("hello\nworld"))
        } finally {
            server.stop()
        }
    }

    @Test
    fun unreachableServerHidesTheProgressAndGivesNoResult() {
        // Binds a free port and closes it at once, so connecting to it is refused.
        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("translator.url", "http://127.0.0.1:$closedPort")
        // On failure the progress is still hidden, and no result follows.
        assertEquals(listOf("show", "hide"), run("hello"))
    }

    /** Runs the task as the screen does (TaskRunner) and records what the listener is told. */
    private fun run(text: String): List<String> {
        val events = mutableListOf<String>()
        TaskRunner().executeAsync(TranslatorTask(text, "en", "hi", object : TranslatorTask.iOnDataFetched {
            override fun showProgressBar() { events += "show" }
            override fun hideProgressBar() { events += "hide" }
            override fun setDataInPageWithResult(result: Any) { events += result as String }
        }))
        val end = System.currentTimeMillis() + 5000
        // Waits up to 5000 ms of real time for hide, idling the main looper between 20 ms sleeps.
        while ("hide" !in events && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            Device.idle()
        }
        Device.idle()
        return events
    }
}
