package snackbar

/** A snackbar's content view, told when the snackbar animates it in and out. */
interface SnackbarContentCallback {
    fun animateContentIn(delay: Int)

    /**
     * Delay and duration are in milliseconds, as Material's snackbar passes them.
     */
    fun animateContentOut(delay: Int, duration: Int)
}
