/*
 * Groups two empty marker interfaces for positive and negative clicks.
 */
package com.welronor.mysynchrony.utils

class ModelDialog {
    interface OnDialogPositiveClickListener

    interface OnDialogNegativeClickListener
}
