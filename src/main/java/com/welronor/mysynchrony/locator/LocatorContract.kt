/*
 * Declares an empty locator interface with no members to implement.
 */
package com.welronor.mysynchrony.locator

interface LocatorContract
