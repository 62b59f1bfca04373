/*
 * Binds language entries to RecyclerView rows. Each row shows the name, a tick for a selected
 * entry and a divider on every row but the last. Tapping a row hands that entry to the supplied
 * listener.
 */
package com.android.inputmethod.latin.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.android.inputmethod.latin.databinding.LayoutLanguageItemBinding
import com.android.inputmethod.latin.interfaces.OnAdapterItemClickListener
import com.android.inputmethod.latin.model.LanguageModel

import java.util.ArrayList

class LanguageAdapter(
    private val context: Context,
    private val languages: ArrayList<LanguageModel>,
    private val onAdapterItemClickListener: OnAdapterItemClickListener
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    override fun getItemCount() = languages.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = LayoutLanguageItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return LanguageViewHolder(binding)
    }

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.binding.tvLanguage.text = languages[position].languageName
        // Both branches set visibility explicitly because a recycled holder keeps whatever state
        // the previous row left.
        if (languages[position].isSelected) holder.binding.ivSelected.visibility = View.VISIBLE
        else holder.binding.ivSelected.visibility = View.GONE
        if (position == languages.size - 1) holder.binding.vDivider.visibility = View.GONE
        else holder.binding.vDivider.visibility = View.VISIBLE
        // The lambda captures position at bind time, so a tap reports the entry at that index as
        // it was when the row was bound.
        holder.binding.rlLanguage.setOnClickListener { onAdapterItemClickListener.onAdapterItemClick(languages[position]) }
    }

    class LanguageViewHolder(val binding: LayoutLanguageItemBinding) : RecyclerView.ViewHolder(binding.root)
}
