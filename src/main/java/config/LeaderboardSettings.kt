package config

import com.albebex.wireless.model.remoteconfig.OptionsSection

/** Remote config `leaderboard_settings`: the leaderboard settings' options (`CHANGEUSERNAME`, `CHANGEAVATAR`). */
data class LeaderboardSettings(val leaderboardSetting: OptionsSection?)
