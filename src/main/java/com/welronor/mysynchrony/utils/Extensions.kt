/*
 * Small helpers for strings, lists, numbers, view bindings, brand models and RecyclerView
 * adapters. dispatchDiff computes a DiffUtil diff between two lists. It then sends the resulting
 * inserts, removals, moves and changes either to a given callback or to the adapter itself.
 */
package com.welronor.mysynchrony.utils

import android.content.Context
import androidx.compose.ui.text.toLowerCase
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.welronor.onering.brands.domain.Brand
import com.welronor.onering.brands.ui.models.BrandListItem
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

fun String.containsDigit(): Boolean = this.any { it.isDigit() }

/**
 * The work is done on a copy, so the receiver list is left unchanged, and only the first matching
 * occurrence is removed.
 */
fun <T> List<T>.withoutElement(element: T): List<T> = this.toMutableList().apply {
    remove(element)
}

fun BigDecimal.formatWithGrouping(locale: Locale): String =
    NumberFormat.getNumberInstance(locale).apply {
        isGroupingUsed = true
    }.format(this)

val ViewBinding.context: Context
    get() = root.context

/**
 * Null and "" give false, while "  " gives true.
 */
fun String?.isNotNullOrEmpty() = this?.isNotEmpty() == true

fun String?.isNotNullOrBlank() = !isNullOrBlank()

fun Brand.isNotPaysol() = clientId != "paysol"

/**
 * By default, items are the same only when they are the same instance. A new but equal object then
 * shows up as a removal plus an insertion, not as a change.
 */
fun <ItemT> RecyclerView.Adapter<*>.dispatchDiff(
    old: List<ItemT>,
    new: List<ItemT>,
    compareItems: (old: ItemT, new: ItemT) -> Boolean = { o, n -> o === n },
    compareContents: (old: ItemT, new: ItemT) -> Boolean = { o, n -> o == n },
    listUpdateCallback: ListUpdateCallback? = null
) {
    val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return old.size
        }

        override fun getNewListSize(): Int {
            return new.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = old[oldItemPosition]
            val newItem = new[newItemPosition]
            return compareItems(oldItem, newItem)
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = old[oldItemPosition]
            val newItem = new[newItemPosition]
            return compareContents(oldItem, newItem)
        }
    })
    // When a callback is given it receives the updates and the adapter is not notified.
    listUpdateCallback?.let {
        result.dispatchUpdatesTo(it)
    } ?: result.dispatchUpdatesTo(this)
}

fun removeWhitespace(description: String): String = description.replace("\\s".toRegex(), "")

/**
 * Every element that matches is replaced. For example, [1, 2, 1] with value 9 and predicate "== 1"
 * gives [9, 2, 9].
 */
fun <T> List<T>.replaceWhere(newValue: T, predicate: (T) -> Boolean): List<T> {
    return map { if (predicate(it)) newValue else it }
}

fun BrandListItem.toBrand(): Brand {
    return Brand(
        clientId, name, logoUrl, supported, callbackUrl, ""
    )
}

/**
 * Lowercases the text with the current locale and drops anything that is not a letter, so "Pay Sol
 * 2!" becomes "paysol".
 */
fun String.lettersOnly(): String =
    replace(" ", "").toLowerCase(androidx.compose.ui.text.intl.Locale.current).filter { it.isLetter() }

fun String.withPercentSign(): String = "$this%"
