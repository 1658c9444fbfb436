/*
 * Maps the decoded response into the brand list the app uses, copying each client field by field.
 * Entries are split by whether the first character of the name is a letter.
 */
@file:JvmName("GetBrandsHandlerKt")

package com.welronor.onering.brands

/**
 * Brands whose name starts with a letter come first, sorted by name ignoring case;
 * all other brands follow in their original order.
 */
internal fun GetClientsResponseBody.toClientBrandsList(): ClientBrandsList {
    val others = mutableListOf<ClientBrandsList.ClientBrand>()
    val letters = mutableListOf<ClientBrandsList.ClientBrand>()
    this.clients.forEach {
        // Character.isLetter also accepts non-ASCII letters, while names starting with a digit or
        // symbol, such as "7Days" or "#shop", go to the others list.
        if (Character.isLetter(it.name.first())) {
            letters.add(
                ClientBrandsList.ClientBrand(
                    clientId = it.clientId,
                    name = it.name,
                    logo = it.logo,
                    supported = it.supported,
                    callBackUrl = it.callbackURL,
                    registrationURL = it.registrationURL
                )
            )
        } else {
            others.add(
                ClientBrandsList.ClientBrand(
                    clientId = it.clientId,
                    name = it.name,
                    logo = it.logo,
                    supported = it.supported,
                    callBackUrl = it.callbackURL,
                    registrationURL = it.registrationURL
                )
            )
        }
    }

    if (letters.size > 1) {
        // Compares lowercase names, so "banana", "Apple" and "cherry" come out as Apple, banana,
        // cherry. sortWith is stable, so names that are equal ignoring case keep their response
        // order.
        letters.sortWith { o1, o2 ->
            o1.name.lowercase().compareTo(o2.name.lowercase())
        }
    }

    return ClientBrandsList(clients = letters + others)
}
