// Stand-in for the Qualtrics survey SDK's feedback screen (the Qualtrics service can't be had): a screen that builds
// its binding, sets up its top bar and shows the survey in its web view. The survey's address is [surveyUrl], which a
// test sets; a blank page otherwise.
package feedback

import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseFeedbackActivity : AppCompatActivity() {
    lateinit var binding: ViewBinding

    abstract fun createBinding(): ViewBinding

    abstract fun getFeedbackWebView(binding: ViewBinding): WebView

    abstract fun setupTopBar()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = createBinding()
        setContentView(binding.root)
        setupTopBar()
        getFeedbackWebView(binding).apply {
            webViewClient = WebViewClient()
            loadUrl(surveyUrl)
        }
    }

    companion object {
        @JvmStatic
        var surveyUrl: String = "about:blank"
    }
}
