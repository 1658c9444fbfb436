/*
 * Holds one patient record from the patientRecords list of a PatientDetailsResponse, mapped from
 * JSON by Gson under the listed keys. Every field is a String, including amounts, dates and the
 * enabled flags, so any parsing or validation is left to the code that reads the record. Every
 * property is a val, so a record cannot be changed once it is built.
 */
package com.welronor.synchronysdk.patientdetails.response

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * The zip-code key here is "zipCode", while PatientDetailsRequest sends "zipcode", so the two
 * classes do not share that JSON name. Phone data appears twice: as home, cell and work numbers,
 * and as primary and alternate numbers, each with its own type string. transactionAmount and
 * estimatedFee stay as text, so a caller that needs arithmetic must parse them first.
 */
class PatientRecord (
        @Expose
        @SerializedName("merchantNumber") val merchantNumber: String,
        @Expose
        @SerializedName("partnerCode") val partnerCode: String,
        @Expose
        @SerializedName("referenceID") val referenceID: String,
        @Expose
        @SerializedName("invoiceNumber") val invoiceNumber: String,
        @Expose
        @SerializedName("firstName") val firstName: String,
        @Expose
        @SerializedName("middleName") val middleName: String,
        @Expose
        @SerializedName("lastName") val lastName: String,
        @Expose
        @SerializedName("addressLine1") val addressLine1: String,
        @Expose
        @SerializedName("addressLine2") val addressLine2: String,
        @Expose
        @SerializedName("zipCode") val zipCode: String,
        @Expose
        @SerializedName("city") val city: String,
        @Expose
        @SerializedName("state") val state: String,
        @Expose
        @SerializedName("homePhone") val homePhone: String,
        @Expose
        @SerializedName("cellPhone") val cellPhone: String,
        @Expose
        @SerializedName("workPhone") val workPhone: String,
        @Expose
        @SerializedName("emailAddress") val emailAddress: String,
        @Expose
        @SerializedName("transactionAmount") val transactionAmount: String,
        @Expose
        @SerializedName("practiceMemo") val practiceMemo: String,
        @Expose
        @SerializedName("promoCode") val promoCode: String,
        @Expose
        @SerializedName("estimatedFee") val estimatedFee: String,
        @Expose
        @SerializedName("pcgc") val pcgc: String,
        @Expose
        @SerializedName("channelId") val channelId: String,
        @Expose
        @SerializedName("authorizationNumber") val authorizationNumber: String,
        @Expose
        @SerializedName("recordID") val recordID: String,
        @Expose
        @SerializedName("orgRegCodes") val orgRegCodes: String,
        @Expose
        @SerializedName("suffix") val suffix: String,
        @Expose
        @SerializedName("dob") val dob: String,
        @Expose
        @SerializedName("dos") val dos: String,
        @Expose
        @SerializedName("industryID") val industryID: String,
        @Expose
        @SerializedName("promoProgramId") val promoProgramId: String,
        @Expose
        @SerializedName("manufacturerCode") val manufacturerCode: String,
        @Expose
        @SerializedName("primaryPhone") val primaryPhone: String,
        @Expose
        @SerializedName("primaryPhoneType") val primaryPhoneType: String,
        @Expose
        @SerializedName("alternatePhone") val alternatePhone: String,
        @Expose
        @SerializedName("alternatePhoneType") val alternatePhoneType: String,
        @Expose
        @SerializedName("payfoneEnabled") val payfoneEnabled: String,
        @Expose
        @SerializedName("dateOfBirthEnabled") val dateOfBirthEnabled: String
)
