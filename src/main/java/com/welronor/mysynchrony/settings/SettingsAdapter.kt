/*
 * Renders setting rows, each an icon, a label and a toggle, straight from a list the caller owns
 * and changes. Toggle changes go back to the caller's listener with the row position.
 * moveFirstToEnd rotates the first row to the end, turned off, and rebinds every row.
 */
package com.welronor.mysynchrony.settings

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.recyclerview.widget.RecyclerView
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.ItemSettingsBinding
import com.welronor.mysynchrony.model.SettingsModel
import java.util.ArrayList

class SettingsAdapter(
    context: Context,
    private val settings: ArrayList<SettingsModel>,
    private val changeListener: OnCheckedChangeListener
) :
    RecyclerView.Adapter<SettingsAdapter.ViewHolder>() {
    private val inflater: LayoutInflater

    interface OnCheckedChangeListener {
        fun onItemChecked(position: Int, isChecked: Boolean)
    }

    init {
        inflater = LayoutInflater.from(context)
    }

    /**
     * Binds the views once per holder; a null view throws at the not-null assertion.
     */
    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        val binding: ItemSettingsBinding =
            ItemSettingsBinding.bind(this.itemView)
    }

    public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = inflater.inflate(R.layout.item_settings, parent, false)

        return ViewHolder(view)
    }

    public override fun onBindViewHolder(viewHolder: ViewHolder, i: Int) {
        val model = settings[i]
        /** Settings Icons on the list*/
        viewHolder.binding.iconView.setImageResource(model.settingIcon)

        /** Settings Labels on the list*/
        viewHolder.binding.titleView.text = model.settingName

        /** Toggle button of the settings if it's ON or not*/
        viewHolder.binding.toggle.setOnCheckedChangeListener(null)
        // The listener is cleared just before, so restoring a recycled toggle here reports no
        // change for the previous row.
        viewHolder.binding.toggle.isChecked = model.enabled
        viewHolder.binding.toggle.setOnCheckedChangeListener(
            CompoundButton.OnCheckedChangeListener { _: CompoundButton, isChecked: Boolean ->
                changeListener.onItemChecked(
                    i,
                    isChecked
                )
            })
    }

    public override fun getItemCount(): Int {
        return settings.size
    }

    /**
     * Expects at least one row, since settings[0] throws on an empty list; rows [A, B] become [B,
     * A] with A switched off, and a single row stays put but shows unchecked.
     */
    fun moveFirstToEnd() {
        val firstItem = settings[0]
        firstItem.enabled = false
        settings.removeAt(0)
        settings.add(firstItem)
        notifyDataSetChanged()
    }

}
