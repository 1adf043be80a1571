package viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.smartystreets.api.ClientBuilder
import com.smartystreets.api.Response
import com.smartystreets.api.SharedCredentials
import com.smartystreets.api.us_autocomplete_pro.Lookup
import config.EnvironmentConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import org.koin.java.KoinJavaComponent

/** Address suggestions of the legacy billing address, from SmartyStreets' US Autocomplete Pro: its SDK builds the
 *  lookup and reads the answer, sent through the app's client to the app's server (which stands in for the service);
 *  [lookupResult] after [lookup], [errorMessage] when it fails. */
class AddressViewModel : ViewModel() {

    val lookupResult = MutableLiveData<Lookup?>()

    val errorMessage = MutableLiveData<String>()

    fun lookup(search: String, key: String, hostname: String) {
        viewModelScope.launch {
            val http = KoinJavaComponent.get<OkHttpClient>(OkHttpClient::class.java)
            val client = ClientBuilder(SharedCredentials(key, hostname))
                .withSender { request ->
                    request.setUrlPrefix(EnvironmentConfig.baseUrl + "address-suggestions")
                    http.newCall(Request.Builder().url(request.url).build()).execute().use { Response(it.code(), it.body()?.bytes() ?: ByteArray(0)) }
                }
                .buildUsAutocompleteProApiClient()
            val lookup = Lookup(search)
            val sent = withContext(Dispatchers.IO) { runCatching { client.send(lookup) } }
            sent.exceptionOrNull()?.let { errorMessage.value = it.message.orEmpty() } ?: run { lookupResult.value = lookup }
        }
    }
}
