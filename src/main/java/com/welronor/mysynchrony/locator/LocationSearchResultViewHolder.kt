/*
 * A row in the location search results list. Its view binding is created once when the holder is
 * built and reused each time the row is bound.
 */
package com.welronor.mysynchrony.locator

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.welronor.mysynchrony.databinding.ViewHolderLocationSearchResultBinding

class LocationSearchResultViewHolder(v: View) : RecyclerView.ViewHolder(v) {
    val binding: ViewHolderLocationSearchResultBinding =
        ViewHolderLocationSearchResultBinding.bind(itemView)
}
