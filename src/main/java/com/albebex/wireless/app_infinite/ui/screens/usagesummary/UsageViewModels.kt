package com.albebex.wireless.app_infinite.ui.screens.usagesummary

/** The usage summary's view models under the program's names: a line's usage, and a line with its balances. */
typealias UsageViewModel = usage.UsageDetailsViewModel
typealias BalancesViewModel = plan.LineDetailsViewModel
