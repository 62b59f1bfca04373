/*
 * Shows a bottom sheet that lists languages from the langs and lang_code string arrays and reports
 * the tapped one to onLanguageSelectedListener. onCreate reads the arguments to mark the entry
 * whose title matches the selected title and to remember whether the choice is for the input
 * language. The adapter built there is attached to the list in onViewCreated.
 */
package com.android.inputmethod.latin.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.android.inputmethod.latin.R
import com.android.inputmethod.latin.adapter.LanguageAdapter
import com.android.inputmethod.latin.databinding.LayoutLanguageSelectionBottomSheetBinding
import com.android.inputmethod.latin.interfaces.OnAdapterItemClickListener
import com.android.inputmethod.latin.interfaces.OnLanguageSelectedListener
import com.android.inputmethod.latin.model.LanguageModel
import com.android.inputmethod.latin.util.Constants
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class LanguageSelectionBottomSheet : BottomSheetDialogFragment(), OnAdapterItemClickListener {

    private lateinit var adapter: LanguageAdapter
    private lateinit var binding: LayoutLanguageSelectionBottomSheetBinding
    /**
     * Compared with each title, ignoring case; when null, it matches no title, so no row is
     * marked.
     */
    private var selectedLanguageTitle: String? = null
    /**
     * Sent back with the chosen language; it defaults to false when the argument is absent.
     */
    private var isInputLanguage = false
    var onLanguageSelectedListener: OnLanguageSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Widget_Hindi_BottomSheetDialog)
        // requireArguments throws if the fragment was created without arguments.
        selectedLanguageTitle = requireArguments().getString(Constants.SELECTED_LANGUAGE)
        isInputLanguage = requireArguments().getBoolean(Constants.IS_INPUT_LANGUAGE, false)
        // Built before the view exists so onViewCreated can attach it; this fragment receives the
        // item clicks.
        adapter = LanguageAdapter(requireContext(), getLanguages(), this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = LayoutLanguageSelectionBottomSheetBinding.inflate(inflater)
        // Ties the binding to the view's lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvLanguages.adapter = adapter
    }

    private fun getLanguages(): ArrayList<LanguageModel> {
        val languages = ArrayList<LanguageModel>()
        val titles = resources.getStringArray(R.array.langs)
        val languageCodes = resources.getStringArray(R.array.lang_code)
        // Titles and codes are paired by index, so both arrays must be in the same order; a
        // shorter code array throws here.
        for (i in titles.indices) {
            val languageModel = LanguageModel()
            languageModel.languageName = titles[i]
            languageModel.languageCode = languageCodes[i]
            languageModel.isSelected = titles[i].equals(selectedLanguageTitle, ignoreCase = true)
            languages.add(languageModel)
        }

        return languages
    }

    /**
     * With no listener set, a tap does nothing and the sheet stays open; otherwise the listener is
     * told first and the sheet is then dismissed.
     */
    override fun onAdapterItemClick(language: LanguageModel) {
        onLanguageSelectedListener?.apply {
            onLanguageSelected(language, isInputLanguage)
            dismiss()
        }
    }
}
