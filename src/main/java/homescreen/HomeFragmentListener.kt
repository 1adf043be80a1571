package homescreen

/** The legacy home tab's host (the program's HomeActivity). */
interface HomeFragmentListener
