package device

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/** The device's id (Android id); SDK 34's `Context.getDeviceId()` is another thing (the virtual device's number). */
@SuppressLint("HardwareIds")
fun getDeviceId(context: Context): String? = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
