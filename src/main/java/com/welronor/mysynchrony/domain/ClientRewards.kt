/*
 * Wraps a map from string keys to string sets and gives it value semantics, comparing, hashing and
 * printing only through that map.
 */
package com.welronor.mysynchrony.domain

class ClientRewards (val rewardsMap: Map<String, Set<String>>){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ClientRewards) return false
        
        // Equality relies on the map's own equality, so entry order does not matter.
        if (rewardsMap != other.rewardsMap) return false
        
        return true
    }
    
    override fun hashCode(): Int {
        return rewardsMap.hashCode()
    }
    
    override fun toString(): String {
        return "ClientRewards(rewardsMap=$rewardsMap)"
    }
}
