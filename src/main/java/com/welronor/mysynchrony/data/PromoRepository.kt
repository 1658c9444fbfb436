/*
 * A marker interface with no members; SyfPromoRepository implements it and adds fetchPromos.
 */
package com.welronor.mysynchrony.data

interface PromoRepository
