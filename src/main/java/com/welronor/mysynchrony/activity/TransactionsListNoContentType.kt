package com.welronor.mysynchrony.activity

/**
 * A lambda that ignores its argument and always returns null.
 */
val transactionsListNoContentType: (Any) -> Nothing? = { null }
