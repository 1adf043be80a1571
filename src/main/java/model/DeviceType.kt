package model

/** The kind of device bought on the account website. */
enum class DeviceType { WIRELESS, WEARABLE, TABLET }
