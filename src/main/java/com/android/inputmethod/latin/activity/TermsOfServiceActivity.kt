/*
 * Shows the terms-of-service layout content under a toolbar with an up arrow, tinting the status
 * bar with the Material surface colour.
 */
package com.android.inputmethod.latin.activity

import android.os.Bundle
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import com.android.inputmethod.latin.databinding.ActivityTermsOfServiceBinding
import com.google.android.material.elevation.SurfaceColors

class TermsOfServiceActivity : AppCompatActivity() {

    private lateinit var binding: ActivityTermsOfServiceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.statusBarColor = SurfaceColors.SURFACE_3.getColor(this)
        binding = ActivityTermsOfServiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.mbAppBar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Up is routed through the back-press dispatcher so any registered back callbacks run; the
        // method then returns false rather than true.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            false
        } else super.onOptionsItemSelected(item)
    }
}
