package com.allator.repo.remote

/** The answer of a server call: its data, or the HTTP code (0 when the server can't be reached) and a message. */
sealed class Resp<out T> {
    data class Success<out T>(val data: T) : Resp<T>()
    data class Error(val code: Int, val message: String?) : Resp<Nothing>()
}
