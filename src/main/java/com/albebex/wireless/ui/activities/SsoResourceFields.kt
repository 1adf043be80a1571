package com.albebex.wireless.ui.activities

import com.albebex.wireless.boostone.enums.SsoResource

// The SSO page's names for the parts of an SsoResource.

/** Where the page's form is posted: remote config `sso_authenticate`, or the resource's own site. */
internal val SsoResource.url: String get() = ssoKey.orEmpty()

/** The account site's feature that the page opens. */
internal val SsoResource.feature: String? get() = endpoint

/** Whether the site gets the refresh token too (the account site does; the email update site does not). */
internal val SsoResource.addRefreshToken: Boolean get() = flag

internal val SsoResource.extraParams: List<Pair<String, String?>>? get() = params?.map { it.name to it.value }
