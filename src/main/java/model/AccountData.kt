package model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** The account's line as the legacy plan screen shows it: its number, its plan and the plan's monthly price. */
@Parcelize
class AccountData(val phoneNumber: String, val planName: String, val planPrice: String) : Parcelable
