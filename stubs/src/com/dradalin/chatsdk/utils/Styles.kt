// Stand-in for the ASAPP chat SDK (not served by any registry): the chat's colours and text styles.
package com.dradalin.chatsdk.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.TextView

/** A text style of the chat: its size in sp. */
class ASAPPTextStyle(val size: Float)

/** The chat's text styles. */
class ASAPPTextStyles(val header2: ASAPPTextStyle, val body: ASAPPTextStyle)

fun Context.getTextStyles(): ASAPPTextStyles = ASAPPTextStyles(ASAPPTextStyle(20f), ASAPPTextStyle(15f))

fun Context.getPrimaryColor(): Int = Color.parseColor("#FF6900")

fun Context.getChatBackground(): Drawable = ColorDrawable(Color.WHITE)

fun Context.getChatBubbleReplyTextColor(): Int = Color.BLACK

fun TextView.setTextAppearance(style: ASAPPTextStyle) {
    textSize = style.size
}
