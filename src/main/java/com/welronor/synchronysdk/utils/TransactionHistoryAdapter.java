/*
 * Abstract RecyclerView adapter for a transaction history built from four row kinds: a scheduled
 * header, scheduled items from the pending list, a processed header and processed items from the
 * processed list. Subclasses supply the row count, the mapping from adapter position to list
 * index, the view holders and the binders. They must also override getItemViewType to return one
 * of the four type constants, since creating or binding a row throws for any other value. The base
 * class then picks the binder for each item from its transaction status.
 */
package com.welronor.synchronysdk.utils;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welronor.synchronysdk.transactionhistory.TransactionHistory;
import com.welronor.synchronysdk.transactionhistory.TransactionHistoryResponse;

import java.util.ArrayList;
import java.util.List;

public abstract class TransactionHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The four view-type values that onCreateViewHolder and onBindViewHolder dispatch on; they
     * must stay distinct.
     */
    public static final int PROCESSED_PAYMENT_ITEMS = 4;
    public static final int PROCESSED_PAYMENT_HEADER = 2;
    public static final int SCHEDULED_PAYMENT_HEADER = 3;
    public static final int SCHEDULED_PAYMENT_ITEMS = 1;
    /**
     * Status that routes a processed item to bindCancelledItem.
     */
    public static final String CANCELLED_CONSTANT = "CANCELLED";
    public static final String PAYMENT_THANK_YOU = "PAYMENT - THANK YOU";
    /**
     * Both lists start empty, so they are non-null for an adapter built with the no-arg
     * constructor.
     */
    private List<TransactionHistory> transactionHistoryList = new ArrayList<>();
    private List<TransactionHistory> pendingTransactionList = new ArrayList<>();

    public TransactionHistoryAdapter() {
    }

    /**
     * Uses the lists the response returns as they are; the setters below can replace them later.
     */
    public TransactionHistoryAdapter(TransactionHistoryResponse response) {
        transactionHistoryList = response.getProcessedList();
        pendingTransactionList = response.getPendingList();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == SCHEDULED_PAYMENT_ITEMS) {
            return inflateScheduledItemViewHolder(parent);
        } else if (viewType == PROCESSED_PAYMENT_HEADER) {
            return inflateProcessedHeaderViewHolder(parent);
        } else if (viewType == SCHEDULED_PAYMENT_HEADER) {
            return inflateScheduledHeaderViewHolder(parent);
        } else if (viewType == PROCESSED_PAYMENT_ITEMS) {
            return inflateProcessedItemViewHolder(parent);
        } else {
            // Reached when getItemViewType returns a value outside the four constants, including
            // the default 0 when a subclass does not override it.
            throw new UnIdentifiedItemException("VIEW TYPE UNIDENTIFIED");
        }

    }

    protected abstract RecyclerView.ViewHolder inflateScheduledHeaderViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder inflateProcessedHeaderViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder inflateProcessedItemViewHolder(ViewGroup parent);

    protected abstract RecyclerView.ViewHolder inflateScheduledItemViewHolder(ViewGroup parent);


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (getItemViewType(position) == SCHEDULED_PAYMENT_HEADER) {
            bindScheduledHeader(holder);
        } else if (getItemViewType(position) == PROCESSED_PAYMENT_HEADER) {
            bindProcessedHeader(holder);
        } else if (getItemViewType(position) == SCHEDULED_PAYMENT_ITEMS) {
            // determineScheduledPosition must map the adapter position into
            // pendingTransactionList's range, or get throws IndexOutOfBoundsException.
            determineScheduledBindType(position, holder, pendingTransactionList.get(determineScheduledPosition(position)));
        } else if (getItemViewType(position) == PROCESSED_PAYMENT_ITEMS) {
            // determinePostedPosition must likewise map into transactionHistoryList's range.
            determineProcessedBindType(position, holder, transactionHistoryList.get(determinePostedPosition(position)));
        } else {
            throw new UnIdentifiedItemException("THIS ITEM IS NOT IDENTIFIABLE");
        }
    }

    protected abstract void bindProcessedPaymentItem(RecyclerView.ViewHolder holder, TransactionHistory currentTransaction, int position);

    protected abstract void bindProcessedHeader(RecyclerView.ViewHolder holder);

    protected abstract void bindScheduledHeader(RecyclerView.ViewHolder holder);

    protected abstract void bindScheduledPaymentItem(RecyclerView.ViewHolder holder, TransactionHistory currentTransaction, int position);

    protected abstract void bindCancelledItem(RecyclerView.ViewHolder holder, TransactionHistory currentTransaction, int position);

    protected abstract void bindProcessingCharge(RecyclerView.ViewHolder holder, TransactionHistory currentTransaction, int position);

    protected abstract void bindAllOtherItems(RecyclerView.ViewHolder holder, TransactionHistory currentTransaction, int position);

    /**
     * Supplies getItemCount; it must agree with the view types and position mappings so every
     * position resolves to a valid row.
     */
    protected abstract int getCustomItemCount();

    protected abstract int determineScheduledPosition(int position);

    protected abstract int determinePostedPosition(int position);

    /**
     * Status "SCHEDULED" goes to bindScheduledPaymentItem and any other status to
     * bindProcessingCharge; a null transaction throws, and the status must be non-null because
     * equals is called on it.
     */
    private void determineScheduledBindType(int position, RecyclerView.ViewHolder holder, TransactionHistory currentTransaction) {
        if (currentTransaction == null) {
            throw new UnIdentifiedItemException("THIS ITEM IS NOT IDENTIFIABLE");
        } else if (currentTransaction.getTransactionStatus().equals("SCHEDULED")) {
            bindScheduledPaymentItem(holder, currentTransaction, position);
        } else {
            bindProcessingCharge(holder, currentTransaction, position);
        }
    }

    /**
     * CANCELLED and "PAID" each get their own binder; every other status goes to
     * bindAllOtherItems.
     */
    private void determineProcessedBindType(int position, RecyclerView.ViewHolder holder, TransactionHistory currentTransaction) {
        if (currentTransaction.getTransactionStatus().equals(CANCELLED_CONSTANT)) {
            bindCancelledItem(holder, currentTransaction, position);
        } else if (currentTransaction.getTransactionStatus().equals("PAID")) {
            bindProcessedPaymentItem(holder, currentTransaction, position);
        } else {
            bindAllOtherItems(holder, currentTransaction, position);
        }
    }

    @Override
    public int getItemCount() {
        return getCustomItemCount();
    }

    /**
     * Unchecked, so it needs no declaration and surfaces from the layout pass when a row cannot be
     * classified.
     */
    private class UnIdentifiedItemException extends RuntimeException {
        public UnIdentifiedItemException(String message) {
            super(message);
        }
    }

    public List<TransactionHistory> getTransactionHistoryList() {
        return transactionHistoryList;
    }

    /**
     * Replacing a list does not notify the RecyclerView; callers must call a notify method
     * themselves to refresh the rows.
     */
    public void setTransactionHistoryList(List<TransactionHistory> transactionHistoryList) {
        this.transactionHistoryList = transactionHistoryList;
    }

    public List<TransactionHistory> getPendingTransactionList() {
        return pendingTransactionList;
    }

    public void setPendingTransactionList(List<TransactionHistory> pendingTransactionList) {
        this.pendingTransactionList = pendingTransactionList;
    }

}
