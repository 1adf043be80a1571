/*
 * Keeps the full List<ConfigItem> type, element type included, for Gson through TypeToken.
 */
package com.albebex.wireless.helpers

import com.google.gson.reflect.TypeToken
import remoteconfig.ConfigItem

class RemoteConfigImplSpecialInlinedParseObjectClosure2 : TypeToken<List<ConfigItem>>()
