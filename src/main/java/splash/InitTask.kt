package splash

/** One step of the app's start-up that the splash waits for. */
fun interface InitTask {
    suspend fun run()
}
