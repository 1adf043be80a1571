package devices

/** The SIMs a phone takes, as the server's IMEI check tells. */
enum class SimSupport { PHYSICAL_SIM_ONLY, ESIM_ONLY, ESIM_AND_PHYSICAL_SIM }
