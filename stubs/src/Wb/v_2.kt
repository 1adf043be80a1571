// Stand-in for MoEngage core's module info (R8-renamed; MoEngage is not served by the registry).
package Wb

data class v_2(val moduleName: String, val version: String, val hasNativeDependency: Boolean)
