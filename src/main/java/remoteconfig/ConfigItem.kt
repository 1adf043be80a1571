package remoteconfig

/** One item of a remote-config JSON list that the legacy remote config parses with Gson (its fields are named in no file). */
class ConfigItem
