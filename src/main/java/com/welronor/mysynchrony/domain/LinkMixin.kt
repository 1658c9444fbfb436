package com.welronor.mysynchrony.domain

/**
 * Marker interface with no members, so implementing it adds no behavior.
 */
interface LinkMixin {
    // no body used as simple mixin
}
