/*
 * Outcome of a repository call: a value or an error.
 */
package ads.vast.media

sealed class Result<out T, out E> {
    data class Success<out T>(val value: T) : Result<T, Nothing>()
    data class Error<out E>(val error: E) : Result<Nothing, E>()
}
