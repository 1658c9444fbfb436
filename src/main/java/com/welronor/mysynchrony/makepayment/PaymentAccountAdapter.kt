/*
 * Shows payment methods as single-choice radio rows, each with a remove button, and reports
 * choices to a PaymentAccountClickListener. The adapter keeps one selected index. A click on a
 * row's radio button stores that index, tells the listener and redraws every row so only that
 * index stays checked. A remove click stores the index and tells the listener without redrawing
 * rows. Until a choice is made, binding the first row checks it and reports it as selected.
 */
package com.welronor.mysynchrony.makepayment

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.welronor.mysynchrony.R
import com.welronor.mysynchrony.domain.PaymentMethod

class PaymentAccountAdapter(
    private var clickListener: PaymentAccountClickListener,
    private var paymentMethods: List<PaymentMethod>
) : RecyclerView.Adapter<PaymentAccountAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        @BindView(R.id.bank_account)
        @JvmField
        var bankAccount: RadioButton? = null

        @BindView(R.id.bank_account_name)
        @JvmField
        var bankAccountName: TextView? = null

        @BindView(R.id.remove_account_button)
        @JvmField
        var removeButton: Button? = null

        init {
            ButterKnife.bind(this, this.itemView)
            bankAccount!!.setOnClickListener { onAccountClick(this, it) }
            removeButton?.setOnClickListener { onRemoveClick(this, it) }
        }

        private fun onAccountClick(holder: ViewHolder, view: View?) {
            selectedPosition = holder.adapterPosition
            clickListener.onAccountSelected(paymentMethods[selectedPosition])
            // Redrawing every row clears the radio button that was checked before, since each bind
            // recomputes its checked state from selectedPosition.
            notifyDataSetChanged()
        }

        private fun onRemoveClick(holder: ViewHolder, view: View?) {
            selectedPosition = holder.adapterPosition
            clickListener.onRemoveRequested(paymentMethods[selectedPosition])
        }
    }

    interface PaymentAccountClickListener {
        fun onAccountSelected(paymentAccount: PaymentMethod)
        fun onRemoveRequested(paymentAccount: PaymentMethod)
    }

    private var inflater: LayoutInflater? = null
    /**
     * A value of -1 means no row has been chosen yet, and onBindViewHolder then treats row 0 as
     * the choice.
     */
    private var selectedPosition = -1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentAccountAdapter.ViewHolder {
        // The inflater from the first parent's context is kept and reused for every later row.
        val view = (inflater ?: LayoutInflater.from(parent.context).also { inflater = it })
            .inflate(R.layout.payment_account_selection_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = paymentMethods[position]
        holder.bankAccountName?.text = account.displayName

        // With nothing selected yet, check the first account and report it to the listener
        if (selectedPosition == -1 && position == 0) {
            holder.bankAccount?.isChecked = true
            clickListener.onAccountSelected(account)
        } else {
            // For example, after a click on row 2, rows 0 and 1 bind unchecked and row 2 binds
            // checked.
            holder.bankAccount?.isChecked = selectedPosition == position
        }
    }

    override fun getItemCount() = paymentMethods.size
}
