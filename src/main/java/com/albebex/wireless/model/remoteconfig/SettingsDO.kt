/*
 * Groups five settings sections. Each is an OptionsSection that defaults to a new OptionsSection()
 * when its JSON key is absent.
 */
package com.albebex.wireless.model.remoteconfig

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SettingsDO(
  val account: OptionsSection = OptionsSection(),
  val legal: OptionsSection = OptionsSection(),
  val planAndPayment: OptionsSection = OptionsSection(),
  val security: OptionsSection = OptionsSection(),
  val preferences: OptionsSection = OptionsSection()
)
