/*
 * Success depends only on the error being null, even when data is null.
 */
package sg.cylera.sdkosp.common

/**
 * The outcome of a request: data on success, or the error message.
 */
data class Resource<T>(val data: T?, private val error: String? = null) {
    fun isSuccess() = error == null

    fun data() = data

    fun message() = error
}
