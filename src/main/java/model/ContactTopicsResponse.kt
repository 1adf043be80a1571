package model

import com.albebex.wireless.model.remoteconfig.OptionsSection

/** Remote config `help_screen_dropdown` (read with Gson): the topics a support message can be about. */
class ContactTopicsResponse(val dropdown_data: OptionsSection)
