package adapters

/** The languages the account's messages can be in; a tap chooses one. */
class LanguageAdapter(onChoose: (Int) -> Unit) : ChoiceAdapter(onChoose)
