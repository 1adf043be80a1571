package ra

import androidx.lifecycle.ViewModel

/** The SSO page's tracker of new lines, started once the add-a-line checkout succeeds (the lines pending are marked in the session). */
class RedeemViewModel : ViewModel()
