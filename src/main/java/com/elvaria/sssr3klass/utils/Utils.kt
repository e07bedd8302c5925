/*
 * Small helpers. afterTextChanged turns an EditText watcher into one callback that receives the
 * whole text as a String after every edit. toast shows a short toast from the fragment's context.
 * log writes debug lines under one fixed tag.
 */
package com.elvaria.sssr3klass.utils

import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment

fun EditText.afterTextChanged(afterTextChanged: (String) -> Unit) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged(editable.toString())
        }
    })
}

fun Fragment.toast(message: String) =
    Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()

fun log(message: String) {
    Log.d("sssr3klass", message)
}
