package com.albebex.wireless.app_infinite.ui

/** The Boost Infinite view helpers, under the name the widgets use. */
typealias ColorUtil = ViewUtils
