package adapters

/** The account's lines, one of which is its primary contact; a tap chooses it. */
class PrimaryContactAdapter(onChoose: (Int) -> Unit) : ChoiceAdapter(onChoose)
