/*
 * Fixes DecodedToken as a Gson TypeToken type, so it survives erasure.
 */
package com.albebex.wireless.data.token

import com.albebex.wireless.model.DecodedToken
import com.google.gson.reflect.TypeToken

class TokenRepositoryDecodeTokenInlinedParseSafelyClosure : TypeToken<DecodedToken>()
