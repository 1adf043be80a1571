/*
 * Moshi-mapped AEM content holding the confirmation, data setup and finish-setup texts, images and
 * the install button label, and every field is nullable.
 */
package com.albebex.wireless.boostone.core.model.activation

import com.squareup.moshi.Json
import aem.AemContent

open class ConfirmationEsimAemContentJson(
    @Json(name = "_variation")
    override val variation: String?,
    val confirmationHeader: String?,
    val confirmationDescription: String?,
    val riverImages: List<AemImageJson>?,
    val fullEsimInstallButtonLabel: String?,
    val dataSetupHeader: String?,
    val dataSetupDescription: AemStringJson?,
    val finishSettingUpHeader: String?,
    val finishSettingUpDescription: String?,
    @Json(name = "inline_setupCellularTitle")
    val inlineSetupCellularTitle: String?,
    @Json(name = "inline_setupCellularDescription")
    val inlineSetupCellularDescription: String?
) : AemContent
