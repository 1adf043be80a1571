package lookup

import android.view.View
import views.ViewFinder

/** The view-binding runtime's lookup of a child view by id, under the name some screens use. */
object ViewLookup {
    fun findChildViewById(id: Int, rootView: View): View? = ViewFinder.findChildViewById(id, rootView)
}
