package challenges

/** The legacy home's challenge actions besides a tap (none that the program has). */
interface OnChallengeActionListener
