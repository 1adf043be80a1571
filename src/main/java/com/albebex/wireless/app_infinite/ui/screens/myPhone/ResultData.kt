package com.albebex.wireless.app_infinite.ui.screens.myPhone

/** A load of the phone's page: its [Success] data, or an [Error] of what went wrong. */
sealed class ResultData<out T> {
    class Success<out T>(val data: T) : ResultData<T>()
    class Error(val error: ErrorEntity) : ResultData<Nothing>()
}

/** Why a load failed: the session ended, the server could not be reached, or anything else. */
sealed class ErrorEntity {
    object ExpiredToken : ErrorEntity()
    object NetworkError : ErrorEntity()
    class Unknown(val code: Int?) : ErrorEntity()
}
