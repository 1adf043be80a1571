package addpayment

import android.content.Context
import android.widget.ArrayAdapter

/** The choices of a spinner after a first item that only says what to choose ([hintRes]). */
class HintSpinnerAdapter(context: Context, items: Array<String>, hintRes: Int) :
    ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, listOf(context.getString(hintRes)) + items)
