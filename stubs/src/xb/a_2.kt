// Stand-in for MoEngage core's handler interface of the Inbox UI module (R8-renamed; MoEngage is not served by the registry).
package xb

import Wb.v_2

interface a_2 {
    fun getModuleInfo(): List<v_2>
}
