package callback

/** A click handed on without its view (a snackbar's close button). */
fun interface ClickCallback {
    fun onClick()
}
