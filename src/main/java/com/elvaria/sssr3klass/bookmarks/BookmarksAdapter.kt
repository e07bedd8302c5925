/*
 * Shows bookmarks in a RecyclerView, each row with its title, and sends the row's page to
 * clickListener when it is tapped. The adapter edits the caller's list in place, so clear and
 * removeAt also change that list for whoever else holds it.
 */
package com.elvaria.sssr3klass.bookmarks

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elvaria.sssr3klass.R
import com.elvaria.sssr3klass.databinding.BookmarksItemBinding

class BookmarksAdapter(private val values: MutableList<Bookmark>, val clickListener: (Int) -> Unit) :
    RecyclerView.Adapter<BookmarksAdapter.ViewHolder>() {

    inner class ViewHolder(private val view: View) :
        RecyclerView.ViewHolder(view) {
        private val binding = BookmarksItemBinding.bind(view)
        fun bind(item: Bookmark) {
            // The listener is set again on every bind, so a recycled row reports the page of the
            // item it shows now.
            view.setOnClickListener { clickListener(item.page) }
            binding.textView.text = item.title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.bookmarks_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) =
        holder.bind(values[position])

    override fun getItemCount(): Int = values.size

    fun clear() {
        values.clear()
        // Every row may have changed, so the whole list is redrawn.
        notifyDataSetChanged()
    }

    fun removeAt(position: Int) {
        // Removing from the backing list before notifying keeps itemCount in step with the removal
        // animation.
        values.removeAt(position)
        notifyItemRemoved(position)
    }

}
