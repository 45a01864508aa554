/*
 * Downloads an ad creative from a URL into app-private storage and caches it under a name derived
 * from the URL's md5, so later requests for the same URL skip the network. getCreativeFile runs
 * the lookup on the IO dispatcher under a 60-second limit. getOrLoadMediaFile checks the cache,
 * then streams the body into a temporary file and renames it. Failures come back as VastFileError
 * results rather than exceptions.
 */
package ads.vast.media

import ads.vast.model.AdError.VastFileError
import android.content.Context
import android.util.Log
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsChannel
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

class AdCreativeRepositoryImpl(
    private val context: Context,
    private val httpClient: HttpClient
) : AdCreativeRepository {
    companion object {
        private val timeout: Duration = 60.toDuration(DurationUnit.SECONDS)

        private fun tempFileName(): String = "TEMP" + java.util.UUID.randomUUID()
    }

    private val mediaStore: CoroutineScope = CoroutineScope(Dispatchers.IO)

    override suspend fun getCreativeFile(url: String): Result<File, VastFileError> =
        withContext(Dispatchers.IO + SupervisorJob()) {
            // getOrLoadMediaFile always returns a Result, so null here means the limit elapsed and
            // becomes the timeout error.
            withTimeoutOrNull(timeout) { getOrLoadMediaFile(url) }
                ?: Result.Error(VastFileError.VastFileDownloadTimeout)
        }

    /**
     * Returns null instead of throwing, which getOrLoadMediaFile maps to
     * VastGetCacheDirectoryError.
     */
    fun getCacheDir(): File? = try {
        context.getDir("adn_assets", Context.MODE_PRIVATE)
    } catch (e: Exception) {
        Log.e("VastMediaRepository", e.toString())
        null
    }

    private suspend fun getOrLoadMediaFile(url: String): Result<File, VastFileError> {
        if (url.isEmpty()) return Result.Error(VastFileError.VastFileEmptyUrlError)

        val cacheDir = getCacheDir()
            ?: return Result.Error(VastFileError.VastGetCacheDirectoryError)

        val file = File(cacheDir, Md5Kt.md5(url))
        // A zero-length file doesn't count as a cache hit, so an empty leftover is downloaded
        // again.
        if (file.exists() && file.length() > 0) {
            return Result.Success(file)
        }

        // Download into a temporary file first, then move it to the cached name
        val tempFile = File(cacheDir, tempFileName())

        return try {
            val request = HttpRequestBuilder()
            request.url(url)
            request.method = HttpMethod.Get
            val response = HttpStatement(request, httpClient).execute()
            if (!response.status.isSuccess()) {
                // A non-success status returns before anything is written, and the finally block
                // still runs.
                return Result.Error(VastFileError.VastFileDownloadHttpError)
            }

            // Written through a stream closed here, so the file is complete before the rename.
            tempFile.outputStream().use { response.bodyAsChannel().copyTo(it) }

            if (!tempFile.renameTo(file)) return Result.Error(VastFileError.VastFileDownloadException)
            Result.Success(file)
        } catch (e: Exception) {
            Log.e("VastMediaRepository", e.toString())
            Result.Error(VastFileError.VastFileDownloadException)
        } finally {
            // Runs on every path; once the rename has moved the file, only partial or failed
            // downloads are left here to delete.
            tempFile.delete()
        }
    }
}
