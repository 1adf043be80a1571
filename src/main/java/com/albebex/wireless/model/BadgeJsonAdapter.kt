package com.albebex.wireless.model

import gk.n0_2
import lj.c0_2
import lj.p0_2
import lj.q_2
import lj.t_2
import lj.v_2
import mj.f_2

class BadgeJsonAdapter(moshi: p0_2) : q_2<Badge>() {

    private val options = t_2.a("badgeId", "type", "badgeType", "description", "unlocked",
        "currentCount", "totalNeededCount", "awardedDate", "awardedPoints")
    private val intAdapter: q_2<Int> = moshi.c(Int::class.javaPrimitiveType!!, n0_2.a, "badgeId")
    private val stringAdapter: q_2<String> = moshi.c(String::class.java, n0_2.a, "type")
    private val booleanAdapter: q_2<Boolean> = moshi.c(Boolean::class.javaPrimitiveType!!, n0_2.a, "unlocked")
    private val nullableStringAdapter: q_2<String?> = moshi.c(String::class.java, n0_2.a, "awardedDate")
    private val nullableIntAdapter: q_2<Int?> = moshi.c(Int::class.javaObjectType, n0_2.a, "awardedPoints")

    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Badge").append(')') }

    override fun toJson(writer: c0_2, value_: Badge?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.e()
        writer.x ("badgeId")
        intAdapter.toJson(writer, value_.badgeId)
        writer.x ("type")
        stringAdapter.toJson(writer, value_.type)
        writer.x ("badgeType")
        stringAdapter.toJson(writer, value_.badgeType)
        writer.x ("description")
        stringAdapter.toJson(writer, value_.description)
        writer.x ("unlocked")
        booleanAdapter.toJson(writer, value_.unlocked)
        writer.x ("currentCount")
        intAdapter.toJson(writer, value_.currentCount)
        writer.x ("totalNeededCount")
        intAdapter.toJson(writer, value_.totalNeededCount)
        writer.x ("awardedDate")
        nullableStringAdapter.toJson(writer, value_.awardedDate)
        writer.x ("awardedPoints")
        nullableIntAdapter.toJson(writer, value_.awardedPoints)
        writer.v()
    }

    override fun fromJson(reader: v_2): Badge {
        reader.e()
        var badgeId: Int? = null
        var type: String? = null
        var badgeType: String? = null
        var description: String? = null
        var unlocked: Boolean? = null
        var currentCount: Int? = null
        var totalNeededCount: Int? = null
        var awardedDate: String? = null
        var awardedPoints: Int? = null

        while (reader.w()) {
            when (reader.S0(options)) {
                -1 -> {
                    reader.U0()
                    reader.V0()
                }
                0 -> {
                    badgeId = intAdapter.fromJson(reader)
                    if (badgeId == null) {
                        throw f_2.m("badgeId", "badgeId", reader)
                    }
                }
                1 -> {
                    type = stringAdapter.fromJson(reader)
                    if (type == null) {
                        throw f_2.m("type", "type", reader)
                    }
                }
                2 -> {
                    badgeType = stringAdapter.fromJson(reader)
                    if (badgeType == null) {
                        throw f_2.m("badgeType", "badgeType", reader)
                    }
                }
                3 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        throw f_2.m("description", "description", reader)
                    }
                }
                4 -> {
                    unlocked = booleanAdapter.fromJson(reader)
                    if (unlocked == null) {
                        throw f_2.m("unlocked", "unlocked", reader)
                    }
                }
                5 -> {
                    currentCount = intAdapter.fromJson(reader)
                    if (currentCount == null) {
                        throw f_2.m("currentCount", "currentCount", reader)
                    }
                }
                6 -> {
                    totalNeededCount = intAdapter.fromJson(reader)
                    if (totalNeededCount == null) {
                        throw f_2.m("totalNeededCount", "totalNeededCount", reader)
                    }
                }
                7 -> {
                    awardedDate = nullableStringAdapter.fromJson(reader)
                }
                8 -> {
                    awardedPoints = nullableIntAdapter.fromJson(reader)
                }
            }
        }
        reader.u()

        if (badgeId == null) {
            throw f_2.h("badgeId", "badgeId", reader)
        }
        if (type == null) {
            throw f_2.h("type", "type", reader)
        }
        if (badgeType == null) {
            throw f_2.h("badgeType", "badgeType", reader)
        }
        if (description == null) {
            throw f_2.h("description", "description", reader)
        }
        if (unlocked == null) {
            throw f_2.h("unlocked", "unlocked", reader)
        }
        if (currentCount == null) {
            throw f_2.h("currentCount", "currentCount", reader)
        }
        if (totalNeededCount == null) {
            throw f_2.h("totalNeededCount", "totalNeededCount", reader)
        }

        return Badge(
            badgeId = badgeId,
            type = type,
            badgeType = badgeType,
            description = description,
            unlocked = unlocked,
            currentCount = currentCount,
            totalNeededCount = totalNeededCount,
            awardedDate = awardedDate,
            awardedPoints = awardedPoints
        )
    }
}
