package com.welronor.onering.transactiondisputes

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

// MetaData may arrive either as a JSON array or as an individual object
// since we need to support both, decode the incoming value as an array, otherwise as a single object, and fail on any other Json type
@PublishedApi
internal object MetaDataListSerializer : KSerializer<List<MetaData>> {
	/**
	 * The descriptor is the list's, so this type always describes itself as an array, even when
	 * one object is accepted on input.
	 */
	override val descriptor = ListSerializer(MetaData.serializer()).descriptor
	override fun deserialize(decoder: Decoder): List<MetaData> {
		decoder as? JsonDecoder ?: throw SerializationException("This Serializer can only be used with Json")
		// The whole value is read as a tree first, so its JSON type can be checked before choosing
		// how to decode it.
		val element = decoder.decodeJsonElement()
		return when (element) {
			is JsonArray -> decoder.json.decodeFromJsonElement(ListSerializer(MetaData.serializer()), element)
			is JsonObject -> listOf(decoder.json.decodeFromJsonElement(MetaData.serializer(), element))
			else -> throw SerializationException("Unexpected Json type for MetaData - should either be an array of objects or a single object")
		}
	}

	/**
	 * Output is always an array, so a single object read in is written back as a one-item list.
	 */
	override fun serialize(encoder: Encoder, value: List<MetaData>) {
		encoder.encodeSerializableValue(ListSerializer(MetaData.serializer()), value)
	}
}
