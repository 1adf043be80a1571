package devices

import androidx.lifecycle.ViewModel

/** The Boost Infinite phone page's view model: the account's phones. */
class DeviceViewModel(val repository: DeviceRepository) : ViewModel()
