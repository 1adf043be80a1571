package cache

/** How a screen's data is loaded: [DEFAULT] shows what is stored at once, then what the server answers. */
enum class CachePolicy { DEFAULT }
