package com.albebex.wireless.network

/** The outcome of a legacy screen's server call: [Success] with the answer, or [Failure] with the server's message. */
sealed class NetworkResult<out T> {

    class Success<out T>(val data: T) : NetworkResult<T>()

    class Failure(val message: String?) : NetworkResult<Nothing>()
}
