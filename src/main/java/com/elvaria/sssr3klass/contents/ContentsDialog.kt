/*
 * Shows a full-screen dialog listing contents items that Gson decodes from a JSON string. The
 * string arrives through the newInstance arguments and is written back in onSaveInstanceState.
 * When the dialog is recreated, the saved state is read before the arguments. Choosing an entry
 * hands its page back through the fragment result API and dismisses the dialog.
 */
package com.elvaria.sssr3klass.contents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.content.ContentFragment
import com.elvaria.sssr3klass.databinding.DialogContentsBinding
import javax.inject.Inject

class ContentsDialog : DialogFragment() {
    private var _binding: DialogContentsBinding? = null
    /**
     * Usable only between onCreateView and onDestroyView, where _binding is set and then cleared.
     */
    private val binding get() = _binding!!

    private lateinit var contents: List<ContentsItem>

    @Inject
    lateinit var gson: Gson

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection fills gson, which the decoding below needs.
        App.appComponent.inject(this)
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.AppTheme_FullScreenDialog)

        val args = savedInstanceState ?: arguments
        // contents is assigned only when a bundle exists, so the dialog must be built with
        // newInstance for the adapter setup in onViewCreated to find it set.
        args?.let {
            contents = gson.fromJson(it.getString(ARG_CONTENTS), object : TypeToken<List<ContentsItem>>() {}.type)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogContentsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { dismiss() }
        binding.toolbar.setTitle(R.string.title_contents)

        // Picking an entry sends its page under PAGE_ID to the listener registered for TAG, then
        // closes the dialog.
        binding.listView.adapter = ContentsAdapter(contents) { pageId ->
            setFragmentResult(TAG, bundleOf(ContentFragment.PAGE_ID to pageId))
            dismiss()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Re-encoding the list keeps it across recreation, and onCreate then prefers this copy
        // over the arguments.
        outState.putString(ARG_CONTENTS, gson.toJson(contents))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val TAG = "ContentsDialog"
        private const val ARG_CONTENTS = "contents"

        fun newInstance(contents: String): ContentsDialog {
            return ContentsDialog().apply {
                arguments = bundleOf(ARG_CONTENTS to contents)
            }
        }
    }
}
