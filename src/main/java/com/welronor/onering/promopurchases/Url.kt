/*
 * Namespaces URL-related constants in nested objects; Path declares no members.
 */
package com.welronor.onering.promopurchases

object Url {
    object Path
}
