/*
 * Each accessor reads or writes one key of a private shared preferences file. Setters go through
 * put, which calls apply, so later reads see the value at once while the disk write happens in the
 * background. Getters fall back to an empty string, false or 0 when a key was never written.
 */
package preferences

import android.content.Context

/** The legacy app's preferences of the signed-in user (session, tokens, profile), in the app's shared preferences. */
class AppPreferences(context: Context) {
    private val prefs = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE)

    private fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
    private fun put(key: String, value: Long) = prefs.edit().putLong(key, value).apply()

    /**
     * orEmpty covers the nullable result of getString, so callers get "" rather than null.
     */
    fun getCurrentUserAccountID(): String = prefs.getString("current_user_account_id", "").orEmpty()
    fun setSessionToken(value: String) = put("session_token", value)
    fun setRefreshToken(value: String) = put("refresh_token", value)
    fun setDeviceId(value: String) = put("device_id", value)
    fun setAccountType(value: String) = put("account_type", value)
    fun setLastSyncTime(value: String) = put("last_sync_time", value)
    fun setLastLoginTime(value: Long) = put("last_login_time", value)
    fun setExpiryTime(value: Long) = put("expiry_time", value)
    fun setUserEmail(value: String) = put("user_email", value)
    fun setUserPhone(value: String) = put("user_phone", value)
    fun setFirstName(value: String) = put("first_name", value)
    fun setLastName(value: String) = put("last_name", value)
    fun setAddress(value: String) = put("address", value)
    fun setUserId(value: String) = put("user_id", value)
    fun setZipCode(value: String) = put("zip_code", value)
    fun setCity(value: String) = put("city", value)
    fun setCreatedTime(value: Long) = put("created_time", value)

    fun getAccountStatus(): String = prefs.getString("account_status", "").orEmpty()
    /**
     * Example: "delinquent" or "Delinquent" both give true, and a missing status gives "" and so
     * false.
     */
    fun isDelinquent(): Boolean = getAccountStatus().equals("DELINQUENT", true)

    /**
     * Reads the key that setUserEmail writes, not the one setEmail writes.
     */
    fun getUserName(): String = prefs.getString("user_email", "").orEmpty()
    fun getEmail(): String = prefs.getString("email", "").orEmpty()
    fun setEmail(value: String) = put("email", value)
    fun setAppUserId(value: String) = put("app_user_id", value)
    fun getAppUserId(): String = prefs.getString("app_user_id", "").orEmpty()
    /**
     * Booleans are written directly, because put only has String and Long overloads.
     */
    fun setLocationSkipped(value: Boolean) = prefs.edit().putBoolean("location_skipped", value).apply()
    fun setPushEnabled(value: Boolean) = prefs.edit().putBoolean("push_enabled", value).apply()
    /** The device's push token ("" until one is known). */
    fun getDeviceToken(): String = prefs.getString("device_token", "").orEmpty()
    fun isLocationSkipped(): Boolean = prefs.getBoolean("location_skipped", false)
    /** When the app last asked the user to rate it, and when it first could (ms since the epoch, 0 until set). */
    fun getLastRatingTime(): Long = prefs.getLong("last_rating_time", 0L)
    fun setLastRatingTime(value: Long) = put("last_rating_time", value)
    fun getFirstRequestTime(): Long = prefs.getLong("first_request_time", 0L)
}
