/*
 * Turns a list of BookItem values into list-view rows, reusing recycled rows and the ViewHolder
 * kept in each row's tag. Every row forwards its tap to the fragment listener along with the book
 * it shows.
 */
package com.elvaria.sssr3klass.books

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter

import com.elvaria.sssr3klass.App
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.databinding.BooksItemBinding

class BooksAdapter(private val values: List<BookItem>, private val listener: BooksFragment.BooksFragmentListener) :
    ArrayAdapter<BookItem>(App.context, 0, values) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View
        val holder: ViewHolder

        if (convertView == null) {
            val inflater = LayoutInflater.from(context)
            view = inflater.inflate(R.layout.books_item, parent, false)
            holder = ViewHolder(view)
            // The holder is stored on the view so that a recycled convertView gets its binding
            // back without binding again.
            view.tag = holder
        } else {
            view = convertView
            holder = view.tag as ViewHolder
        }

        holder.bind(values[position])

        return view
    }

    private inner class ViewHolder(private val view: View) {

        private val binding = BooksItemBinding.bind(view)

        fun bind(book: BookItem) {
            // The click listener is set again on every bind, because a recycled view may have
            // shown a different book.
            view.setOnClickListener { listener.onListItemClick(book) }
            // Entries with browse set have their title formatted into the books_item_prefix string
            // resource.
            binding.textView.text =
                if (book.browse) view.context.getString(R.string.books_item_prefix, book.title) else book.title
        }
    }
}
