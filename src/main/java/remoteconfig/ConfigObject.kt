package remoteconfig

/** A remote-config JSON object that the legacy remote config parses with Gson (its fields are named in no file). */
class ConfigObject
