/*
 * Shows the privacy policy in a WebView under a toolbar with an up arrow, and tints the status bar
 * with the Material surface colour. onCreate inflates the binding, sets up the toolbar, and
 * attaches a client that hides the progress bar when a page finishes. Only after that does it
 * start the load.
 */
package com.android.inputmethod.latin.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.appcompat.app.AppCompatActivity

import com.android.inputmethod.latin.databinding.ActivityPrivacyPolicyBinding
import com.google.android.material.elevation.SurfaceColors

class PrivacyPolicyActivity : AppCompatActivity() {

    private lateinit var binding: ActivityPrivacyPolicyBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = SurfaceColors.SURFACE_3.getColor(this)
        binding = ActivityPrivacyPolicyBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializeView()
        // The client is attached before loadUrl so that the finish callback is already in place
        // for the first page.
        binding.wvPrivacyPolicy.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                super.onPageFinished(view, url)
                binding.pbPageLoading.visibility = View.GONE
            }
        }
        binding.wvPrivacyPolicy.loadUrl("https://policy.example/home")
    }

    private fun initializeView() {
        setSupportActionBar(binding.mbAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            false
        } else super.onOptionsItemSelected(item)
    }
}
