/*
 * Renders a table-of-contents list, reusing a recycled row when one is passed in and keeping its
 * ViewHolder in the row's tag, or otherwise inflating a new row. Each bind sets the title, an
 * indent taken from the item's level, and a click handler that passes the item's page to the
 * constructor's callback.
 */
package com.elvaria.sssr3klass.contents

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.databinding.ContentsItemBinding
import kotlin.math.roundToInt

class ContentsAdapter(private val values: List<ContentsItem>,
                      private val clickListener: ((Int) -> Unit)) : ArrayAdapter<ContentsItem>(App.context, 0, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val holder: ViewHolder

        val v = if (convertView == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.contents_item, parent, false)
            holder = ViewHolder(view)
            view.tag = holder
            view
        } else {
            holder = convertView.tag as ViewHolder
            convertView
        }

        holder.bind(values[position])
        return v
    }

    inner class ViewHolder(private val view: View) {
        private val binding: ContentsItemBinding = ContentsItemBinding.bind(view)

        fun bind(item: ContentsItem) {
            // The listener is replaced on every bind because a recycled row may have shown another
            // item.
            view.setOnClickListener {
                clickListener.invoke(item.page)
            }

            val textView = binding.textView
            textView.text = item.title

            // zmeni se marginstart textview podle levelu
            val margin = when (item.level) {
                0, 1 -> 0
                2 -> 16
                else -> 32
            }

            val params = textView.layoutParams as LinearLayout.LayoutParams
            // The margin is in dp and is scaled to pixels by density, so level 2 at density 2.0
            // gives 16 × 2.0 = 32 px. Levels above 2 and negative levels fall to 32 dp.
            params.leftMargin = (margin * textView.context.resources.displayMetrics.density).roundToInt()
            textView.layoutParams = params
        }
    }
}
