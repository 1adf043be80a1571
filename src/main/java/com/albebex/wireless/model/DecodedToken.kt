package com.albebex.wireless.model

/** The decoded session token that the legacy token repository parses with Gson (its fields are named in no file). */
class DecodedToken
