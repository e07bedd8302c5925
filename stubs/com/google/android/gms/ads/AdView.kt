// Stand-in for the ads SDK's banner view, which no registry here serves: it fetches nothing and
// shows a plain placeholder box with a word, so that its visibility can be seen.
package com.google.android.gms.ads

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.TextView

class AdView(context: Context, attrs: AttributeSet? = null) : TextView(context, attrs) {

    /** The last request handed in; nothing is fetched for it. */
    var request: AdRequest? = null
        private set

    init {
        text = "Реклама"
        gravity = Gravity.CENTER
        setBackgroundColor(Color.parseColor("#FFE082"))
        setTextColor(Color.BLACK)
    }

    fun loadAd(request: AdRequest) {
        this.request = request
    }
}
