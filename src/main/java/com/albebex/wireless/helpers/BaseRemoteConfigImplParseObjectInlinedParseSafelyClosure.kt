/*
 * Fixes Any as a Gson TypeToken type argument, readable at runtime.
 */
package com.albebex.wireless.helpers

import com.google.gson.reflect.TypeToken

class BaseRemoteConfigImplParseObjectInlinedParseSafelyClosure : TypeToken<Any>()
