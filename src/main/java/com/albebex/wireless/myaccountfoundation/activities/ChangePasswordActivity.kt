package com.albebex.wireless.myaccountfoundation.activities

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.albebex.wireless.model.ChangePasswordDO
import databinding.ActivityChangePasswordBinding

/**
 * Base of the legacy change-password screen: the form (current, new and confirmed password). Its button builds
 * [changePasswordRequest] and hands the click to [onPasswordClick], where the tenant's screen sends it.
 */
open class ChangePasswordActivity : AppCompatActivity() {

    lateinit var binding: ActivityChangePasswordBinding

    /** The brand whose screen this is ("BOOST"). */
    var tenant: String? = null
        private set

    /** The form as last submitted. */
    var changePasswordRequest: ChangePasswordDO? = null
        private set

    fun setTenant(tenant: String, activity: Activity) {
        this.tenant = tenant
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.updatePasswordBtn.setOnClickListener { view ->
            changePasswordRequest = ChangePasswordDO(
                binding.confirmPasswordEdtText.text.toString(), binding.currentPasswordEdtText.text.toString(),
                binding.newPasswordEdtText.text.toString(), "",
            )
            onPasswordClick(view)
        }
    }

    open fun onPasswordClick(view: View) {}

    /** Shows the sending state: the progress bar, the button unavailable. */
    fun showLoading(loading: Boolean) {
        binding.progressBar.visibility = if (loading) View.VISIBLE else View.GONE
        binding.updatePasswordBtn.isEnabled = !loading
        if (loading) binding.passwordErrorText.visibility = View.GONE
    }

    /** Shows (or hides) that the password was not changed, and ends the sending state. */
    fun showError(show: Boolean) {
        showLoading(false)
        binding.passwordErrorText.visibility = if (show) View.VISIBLE else View.GONE
    }
}
