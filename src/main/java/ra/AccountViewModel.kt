package ra

import androidx.lifecycle.ViewModel
import auth.AuthRepository

/** The legacy SSO page's account: its [repository]'s data source renews the session's token. */
class AccountViewModel(val repository: Repository) : ViewModel() {

    /** Where the account's session comes from: the sign-in tokens of [dataSource]. */
    class Repository(val dataSource: AuthRepository)
}
