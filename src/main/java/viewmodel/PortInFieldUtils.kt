/*
 * Tells whether a carrier screen asks for a port-in detail: each field's InputType from lookupById
 * is mapped by fieldOf and compared with the wanted field.
 */
package viewmodel

import com.albebex.wireless.boostone.core.model.remoteconfig.Screen
import com.albebex.wireless.boostone.model.activation.PortInField
import input.InputType

/** Which port-in details the fields of a carrier's screen ask for. */
object PortInFieldUtils {
    fun containsField(screen: Screen, field: PortInField): Boolean =
        screen.fields.any { fieldOf(it.lookupById()) == field }

    /**
     * LAST_NAME maps to NAME. Any other type, or null, gives null, which never equals a
     * PortInField.
     */
    private fun fieldOf(type: InputType?): PortInField? = when (type) {
        InputType.ACCOUNT_NUMBER -> PortInField.ACCOUNT_NUMBER
        InputType.PIN_NUMBER -> PortInField.PIN_NUMBER
        InputType.LAST_NAME -> PortInField.NAME
        InputType.ZIP -> PortInField.ZIP_CODE
        InputType.ADDRESS -> PortInField.ADDRESS
        else -> null
    }
}
