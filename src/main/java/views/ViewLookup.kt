package views

/** The view-binding runtime's lookup, under the name the Boost Infinite widgets use. */
typealias ViewLookup = ViewFinder
