package homescreen

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A payment made from the legacy home: the coins it earned and whether autopay made it. No built screen pays from it. */
class PaymentViewModel : ViewModel() {
    val paymentResult: LiveData<Pair<Int, Boolean>> = MutableLiveData()
}
