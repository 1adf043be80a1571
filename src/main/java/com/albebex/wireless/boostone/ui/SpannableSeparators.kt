package com.albebex.wireless.boostone.ui

import android.text.SpannableStringBuilder

/** A blank line between two parts of a text. */
fun SpannableStringBuilder.appendSeparator(): SpannableStringBuilder = append("\n\n")
