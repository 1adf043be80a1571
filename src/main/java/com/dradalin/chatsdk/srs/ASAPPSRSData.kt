/*
 * Parses one SRS payload from backend JSON into immutable message data: text, quick replies,
 * buttons, flags and an optional attachment. fromJSONObject first picks which object holds the
 * fields. It builds quick replies through processRawQuickReplies and buttons through
 * getButtonsFromArray, which both go through ASAPPButtonItem.fromJSON, and it hands the attachment
 * to SRSAttachmentBuilder. Because the constructor is private, instances come only from
 * fromJSONObject.
 */
package com.dradalin.chatsdk.srs

import com.dradalin.chatsdk.views.cui.ASAPPButtonItem
import org.json.JSONArray
import org.json.JSONObject

/**
 * This class represents a single SRS object parsed from a JSON object.
 * It is able to create itself from data we receive from the backend.
 */
class ASAPPSRSData private constructor(
    val messageText: String,
    val quickReplies: List<ASAPPButtonItem>,
    val userCanTypeResponse: Boolean,
    val hideNewQuestionButton: Boolean,
    val suppressNewQuestionConfirmation: Boolean,
    val attachment: SRSAttachmentInterface?,
    val messageButtons: List<ASAPPButtonItem>
) {

    /**
     * False when there is no attachment; otherwise the attachment decides.
     */
    val shouldAnimate: Boolean
        get() = attachment?.shouldAnimate ?: false


    companion object {
        /**
         * Skips entries that ASAPPButtonItem.fromJSON rejects, and returns an empty list for a
         * null array, so callers never get null.
         */
        private fun getButtonsFromArray(
            jsonArray: JSONArray?,
            defaultTransientValue: Boolean = false
        ): List<ASAPPButtonItem> {
            val btns = ArrayList<ASAPPButtonItem>()
            if (jsonArray != null) {
                for (i in 0 until jsonArray.length()) {
                    val btn =
                        ASAPPButtonItem.fromJSON(jsonArray.optJSONObject(i), defaultTransientValue)
                    btn?.let { btns.add(it) }
                }
            }
            return btns
        }

        /**
         * Accepts either a plain array or an object of named arrays; any other value, including
         * null, yields an empty list. Quick replies default to transient, unlike message buttons.
         */
        private fun processRawQuickReplies(rawQuickReplies: Any?) =
            ArrayList<ASAPPButtonItem>().also { quickReplies ->
                when (rawQuickReplies) {
                    is JSONArray -> {
                        quickReplies.addAll(
                            getButtonsFromArray(
                                rawQuickReplies,
                                true
                            )
                        )
                    }
                    is JSONObject -> {
                        // A map of strings to lists: only the first non-null list is used.
                        val rawListIter = rawQuickReplies.keys()
                        while (rawListIter.hasNext()) {
                            val list =
                                rawQuickReplies.optJSONArray(rawListIter.next())
                            if (list != null) {
                                quickReplies.addAll(
                                    getButtonsFromArray(
                                        list,
                                        true
                                    )
                                )
                                // Stops after the first array, so buttons under later keys are
                                // never merged in.
                                break
                            }
                        }
                    }
                }
            }

        /**
         * Nullable. Tries to create an ASAPPSRSData object from the given JSON object.
         * Returns null when there is no text, no quick replies and no attachment.
         *
         * @param jsonObject JSONObject holding the SRS data.
         */
        fun fromJSONObject(jsonObject: JSONObject): ASAPPSRSData? {
            // Fields may sit under businessLogic, BusinessLogic or ClientMessage; the first one
            // present wins, and otherwise the top-level object is read directly.
            val jo = jsonObject.optJSONObject("businessLogic")
                ?: jsonObject.optJSONObject("BusinessLogic")
                ?: jsonObject.optJSONObject("ClientMessage")
                ?: jsonObject

            val text = jo.optString("text")
            // Missing flags read as false.
            val userCanTypeResponse = jo.optBoolean("userCanTypeResponse")
            val hideNewQuestionButton = jo.optBoolean("hideNewQuestionButton")
            val suppressNewQuestionConfirmation = jo.optBoolean("suppressNewQuestionConfirmation")

            val quickReplies = processRawQuickReplies(jo.opt("quickReplies"))

            val buttons = getButtonsFromArray(jo.optJSONArray("buttons"))

            val attachment =
                SRSAttachmentBuilder.fromJSONObject(jo.optJSONObject("attachment"))

            // Buttons alone do not make a message: with only buttons and no text, quick replies or
            // attachment, null is returned.
            return if (attachment != null || quickReplies.isNotEmpty() || !text.isNullOrEmpty()) {
                ASAPPSRSData(
                    text,
                    quickReplies,
                    userCanTypeResponse,
                    hideNewQuestionButton,
                    suppressNewQuestionConfirmation,
                    attachment,
                    buttons
                )
            } else {
                null
            }
        }
    }
}
