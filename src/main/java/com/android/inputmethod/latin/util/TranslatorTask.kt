package com.android.inputmethod.latin.util

import org.json.JSONArray
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.Callable

/**
 * Translates text with the online translation service. The service's address is the system
 * property "translator.url", or the public one when that is unset.
 */
class TranslatorTask(
    private val text: String,
    private val fromCode: String?,
    private val toCode: String?,
    private val listener: iOnDataFetched
) : Callable<String?> {

    interface iOnDataFetched {
        fun showProgressBar()
        fun hideProgressBar()
        fun setDataInPageWithResult(result: Any)
    }

    fun onPreExecute() = listener.showProgressBar()

    override fun call(): String? {
        // Example: "good day", en to hi gives "...&sl=en&tl=hi&dt=t&q=good+day"; a null code is
        // written as "null".
        val url = System.getProperty("translator.url", "https://translate.googleapis.com") +
            "/translate_a/single?client=gtx&sl=" + fromCode + "&tl=" + toCode + "&dt=t&q=" +
            URLEncoder.encode(text, "UTF-8")
        return try {
            val connection = URL(url).openConnection() as HttpURLConnection
            val body = connection.inputStream.bufferedReader().use { it.readText() }
            connection.disconnect()
            parse(body)
        } catch (e: IOException) {
            null
        }
    }

    /**
     * The answer is a JSON array whose first element holds one [translated, original, ...] array
     * per sentence.
     */
    fun parse(body: String): String {
        // Example: [[["Hola ","Hello "],["mundo","world"]]] gives "Hola mundo"; segments are
        // joined with no separator.
        val sentences = JSONArray(body).getJSONArray(0)
        val result = StringBuilder()
        for (i in 0 until sentences.length()) {
            result.append(sentences.getJSONArray(i).getString(0))
        }
        return result.toString()
    }

    fun onPostExecute(result: String?) {
        listener.hideProgressBar()
        if (result != null) listener.setDataInPageWithResult(result)
    }
}
