package commsprefs

import androidx.activity.OnBackPressedCallback

/** Back does nothing on the all-set step: the preferences are saved, "Done" leaves the wizard. */
class OnBackCallback : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() = Unit
}
