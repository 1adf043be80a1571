package activation

/** What the barcode scanner reads: a SIM card's ICCID or a phone's IMEI (the key of the scanner's result). */
enum class ScanType { SCAN_ICCID, SCAN_IMEI }
