package locksettings

import androidx.fragment.app.Fragment
import com.albebex.wireless.boostone.R
import databinding.LockSettingsBinding

/** Shows a [LockSettingsUiState]: the device lock's state, and the button that turns it the other way. */
class LockSettingsObserver(
    private val binding: LockSettingsBinding,
    private val adapter: LockSettingsAdapter,
    @Suppress("UNUSED_PARAMETER") fragment: Fragment,
) : (LockSettingsUiState) -> Unit {
    override fun invoke(state: LockSettingsUiState) {
        adapter.submit(listOf(R.string.device_lock to if (state.enabled) R.string.device_lock_on else R.string.device_lock_off))
        binding.checkoutButton.setText(if (state.enabled) R.string.device_lock_turn_off else R.string.device_lock_turn_on)
        binding.checkoutButton.isEnabled = true
    }
}
