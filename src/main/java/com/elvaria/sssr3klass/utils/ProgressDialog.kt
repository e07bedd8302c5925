package com.elvaria.sssr3klass.utils

import android.content.Context
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatDialog

/**
 * An indeterminate progress dialog that the user can't cancel.
 */
class ProgressDialog(context: Context) : AppCompatDialog(context) {
    init {
        setContentView(ProgressBar(context).apply { isIndeterminate = true })
        setCancelable(false)
    }
}
