/*
 * Fixes Any as a Gson TypeToken type argument, readable at runtime.
 */
package com.albebex.wireless

import com.google.gson.reflect.TypeToken

class CommonParseSafelyTypeTokenClosure : TypeToken<Any>()
