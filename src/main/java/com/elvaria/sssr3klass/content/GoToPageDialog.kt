/*
 * Prompts for a page number and returns it to ContentFragment. The view is inflated in
 * onCreateDialog, returned from onCreateView and bound again in onViewCreated. onResume replaces
 * the OK button's click handler, so bad input shows an error and the dialog stays open. A valid
 * number is sent as a fragment result under TAG with the key ContentFragment.PAGE_ID.
 */
package com.elvaria.sssr3klass.content

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.databinding.DialogGotopageBinding
import com.elvaria.sssr3klass.utils.afterTextChanged

class GoToPageDialog : DialogFragment()
{
    private var _binding: DialogGotopageBinding? = null

    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val activity = activity ?: throw IllegalStateException("Activity cannot be null")

        // onCreateDialog runs before onCreateView, so this binding is the one whose root
        // onCreateView returns.
        _binding = DialogGotopageBinding.inflate(layoutInflater)

        val builder = AlertDialog.Builder(activity, R.style.AppTheme_Dialog)
        builder.setView(binding.root)
        // The OK button gets no listener here; onResume sets the real one, since the button can be
        // reached only once the dialog exists.
        builder.setPositiveButton(R.string.action_ok, null)
        builder.setNegativeButton(R.string.action_cancel, null)

        return builder.create()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        _binding = DialogGotopageBinding.bind(view)

        with(binding) {
            pageEditText.afterTextChanged {
                // The error is cleared by any non-blank text, even text that is not a number; for
                // example, typing "abc" clears it and the next OK press sets it again.
                if (pageInputLayout.isErrorEnabled && it.isNotBlank())
                    pageInputLayout.isErrorEnabled = false
            }
        }
    }

    override fun onResume()
    {
        super.onResume()

        // This runs on every resume and sets the same listener again each time.
        val alertDialog = dialog as AlertDialog

        // Replaces the default listener so the dialog stays open while the input is blank
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener {
                val page = binding.pageEditText.text

                // For example, "12" passes, while "", "3.5" and "99999999999" all fail, because
                // toIntOrNull returns null for them.
                if (page.isNullOrBlank() || page.toString().toIntOrNull() == null)
                    binding.pageInputLayout.error = getString(R.string.msg_required)
                else
                {
                    // Text that is not an integer within Int range was refused above. The number is
                    // passed to jumpTo unchecked.
                    val bundle = bundleOf(ContentFragment.PAGE_ID to page.toString().toInt())
                    setFragmentResult(TAG, bundle)
                    dismiss()
                }
            }
    }

    override fun onDestroyView()
    {
        super.onDestroyView()
        _binding = null
    }

    companion object
    {
        const val TAG = "GoToPageDialog"
    }
}
