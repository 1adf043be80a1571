package questions

/** The deal provider's help answers: the number to call about a deal. */
data class QuestionsJson(val contactNumber: String?)
