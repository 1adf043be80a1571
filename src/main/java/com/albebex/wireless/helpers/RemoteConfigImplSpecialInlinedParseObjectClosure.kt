/*
 * Fixes ConfigObject as a Gson TypeToken type, so it survives erasure.
 */
package com.albebex.wireless.helpers

import com.google.gson.reflect.TypeToken
import remoteconfig.ConfigObject

class RemoteConfigImplSpecialInlinedParseObjectClosure : TypeToken<ConfigObject>()
