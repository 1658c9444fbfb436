/*
 * Gives every item a null content type, whatever the item is.
 */
package com.welronor.mysynchrony.activity

object StatementsItemNullContentType : (Any) -> Any? {
    override fun invoke(item: Any): Any? = null
}
