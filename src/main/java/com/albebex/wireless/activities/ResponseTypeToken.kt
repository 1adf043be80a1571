/*
 * Subclassing TypeToken records NotificationPayload as a type Gson can deserialize into.
 */
package com.albebex.wireless.activities

import com.google.gson.reflect.TypeToken
import models.NotificationPayload

class ResponseTypeToken :
    TypeToken<NotificationPayload>()
