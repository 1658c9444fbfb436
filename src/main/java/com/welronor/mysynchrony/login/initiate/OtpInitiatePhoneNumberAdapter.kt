/*
 * Lists the candidate phone numbers as single-choice radio rows, each masked to its last four
 * characters. Each choice is reported as a PhoneNumberSelected event through dispatch. Assigning
 * phoneNumbers diffs the old list against the new one. A row click updates selectedPosition,
 * dispatches, rebinds every row so only the chosen radio stays checked, then moves focus to the
 * chosen row.
 */
package com.welronor.mysynchrony.login.initiate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.databinding.ViewHolderOtpInitiateBinding
import com.welronor.mysynchrony.login.initiate.OtpInitiateEvent.PhoneNumberSelected
import com.welronor.mysynchrony.utils.dispatchDiff
import com.welronor.synchronysdk.architecture.Event
import kotlin.properties.Delegates

class OtpInitiatePhoneNumberAdapter(private val dispatch: (Event) -> Event) : RecyclerView.Adapter<OtpInitiatePhoneNumberAdapter.ViewHolder>() {
    private lateinit var recyclerview: RecyclerView

    /**
     * Starts at 0, so the first row shows as checked before any selection has been dispatched.
     */
    private var selectedPosition = 0
    /**
     * Every assignment hands the old and new lists to dispatchDiff, which compares items by
     * equality.
     */
    var phoneNumbers: List<String> by Delegates.observable(emptyList()) { _, old, new ->
        dispatchDiff(old, new, { o, n -> o == n })
    }

    override fun getItemCount(): Int {
        return phoneNumbers.size
    }

    /* Dispatch select phone number event */
    private fun dispatchPhoneNumberSelected(phoneNumber: String, position: Int) {
        dispatch(PhoneNumberSelected(phoneNumber, position))
    }

    fun selectPosition(position: Int) {
        selectedPosition = position
        // Throws if position is outside phoneNumbers. notifyDataSetChanged then rebinds all rows,
        // so the previously checked radio is cleared.
        dispatchPhoneNumberSelected(phoneNumbers[selectedPosition], position)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.apply {
            bind(phoneNumbers, selectedPosition, position)
            binding.optionLayout.setOnClickListener {
                val clickedPosition = adapterPosition
                // Ignores clicks on a holder that currently has no adapter position.
                if (clickedPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                selectPosition(clickedPosition)
                // Focus is requested after a 1 ms post rather than immediately, giving the rebind
                // started by notifyDataSetChanged a chance to run first.
                binding.optionLayout.postDelayed({
                    val viewHolder = recyclerview.findViewHolderForAdapterPosition(selectedPosition)
                    viewHolder?.itemView?.requestFocus()
                    viewHolder?.itemView?.requestFocusFromTouch()
                }, 1)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(
        LayoutInflater.from(parent.context).inflate(
            R.layout.view_holder_otp_initiate,
            parent,
            false
        )
    )

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Captured here because the click handler's focus step looks up rows through this
        // reference, so the adapter must be attached before any click.
        this.recyclerview = recyclerView
    }

    /**
     * --------------------------------------------------------------
     * ViewHolder class for a single phone number row in the
     * ([OtpInitiatePhoneNumberAdapter.ViewHolder.bind])
     * To be used inside the [RecyclerView]
     * --------------------------------------------------------------
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val binding: ViewHolderOtpInitiateBinding = ViewHolderOtpInitiateBinding.bind(itemView)

        fun bind(phoneNumbers: List<String>?, selectedPosition: Int, position: Int) {
            ViewHolderOtpInitiateBinding.bind(itemView).apply {
                // The check depends on adapterPosition rather than the position argument.
                binding.optionRadio.isChecked = adapterPosition == selectedPosition
                // Shows only the last four characters of the number. For example, "5551234567"
                // becomes "(•••) •••-4567".
                optionText.text = "(\u2022\u2022\u2022) \u2022\u2022\u2022-${phoneNumbers?.get(position)?.takeLast(4)}"
                var descriptionString = StringBuilder()
                // Follows each character of the shown text with a non-breaking space, giving a
                // character-by-character content description.
                for (i in 0 until optionText.length()) {
                    descriptionString.append(optionText.text[i]).append("\u00a0")
                }
                optionText.contentDescription = descriptionString
                // The radio's description is its own text followed by the spaced number.
                optionRadio.contentDescription = "${optionRadio.text}${descriptionString}"
            }
        }
    }
}
