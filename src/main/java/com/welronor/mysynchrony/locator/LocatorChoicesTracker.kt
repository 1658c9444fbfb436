/*
 * Holds a locator search's type, term, location and refine filter as read-only values.
 */
package com.welronor.mysynchrony.locator

class LocatorChoicesTracker(val searchType: String, val searchTerm: String, val searchLocation: String, val refineFilter: String)
