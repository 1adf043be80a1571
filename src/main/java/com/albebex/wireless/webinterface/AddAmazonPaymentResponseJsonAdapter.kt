package com.albebex.wireless.webinterface

import Ac.f_2

import yc.C_2
import yc.P_2
import yc.g0_2
import yc.q_2
import yc.t_2
import yc.v_2

class AddAmazonPaymentResponseJsonAdapter(moshi: P_2) : q_2<AddAmazonPaymentResponse>() {
    private val options: t_2 = t_2.a("statusDetails", "chargePermissionId", "paymentPreferences")

    private val statusDetailsAdapter: q_2<StatusDetails> = moshi.c(StatusDetails::class.java, Rc.P_2.a, "statusDetails")

    private val nullableStringAdapter: q_2<String?> = moshi.c(String::class.java, Rc.P_2.a, "chargePermissionId")

    private val nullableListOfPaymentPreferencesAdapter: q_2<List<PaymentPreferences>?> = moshi.c(
        g0_2.d(List::class.java, PaymentPreferences::class.java), Rc.P_2.a,
        "paymentPreferences")

    override fun fromJson(reader: v_2): AddAmazonPaymentResponse {
        reader.e()
        var statusDetails: StatusDetails? = null
        var chargePermissionId: String? = null
        var paymentPreferences: List<PaymentPreferences>? = null
        while (reader.w()) {
            when (reader.X0(options)) {
                -1 -> {
                    reader.Z0()
                    reader.a1()
                }
                0 -> {
                    statusDetails = statusDetailsAdapter.fromJson(reader)
                    if (statusDetails == null) {
                        throw f_2.l("statusDetails", "statusDetails", reader)
                    }
                }
                1 -> {
                    chargePermissionId = nullableStringAdapter.fromJson(reader)
                }
                2 -> {
                    paymentPreferences = nullableListOfPaymentPreferencesAdapter.fromJson(reader)
                }
            }
        }
        reader.u()
        if (statusDetails == null) {
            throw f_2.g("statusDetails", "statusDetails", reader)
        }
        return AddAmazonPaymentResponse(
                statusDetails = statusDetails,
                chargePermissionId = chargePermissionId,
                paymentPreferences = paymentPreferences
        )
    }

    override fun toJson(writer: C_2, value_: AddAmazonPaymentResponse?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.y("statusDetails")
        statusDetailsAdapter.toJson(writer, value_.statusDetails)
        writer.y("chargePermissionId")
        nullableStringAdapter.toJson(writer, value_.chargePermissionId)
        writer.y("paymentPreferences")
        nullableListOfPaymentPreferencesAdapter.toJson(writer, value_.paymentPreferences)
        writer.v()
    }

    override fun toString(): String = "GeneratedJsonAdapter(AddAmazonPaymentResponse)"
}
