package activation

import storage.UserSession

/** Picks the activation message of the lines, with the activations the user started and was told about in [preferenceStore]. */
class ActivationMessageMapper(val preferenceStore: UserSession)
