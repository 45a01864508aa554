/*
 * Gives the local file of a creative URL, downloading it when it is not cached.
 */
package ads.vast.media

import ads.vast.model.AdError.VastFileError
import java.io.File

interface AdCreativeRepository {
    suspend fun getCreativeFile(url: String): Result<File, VastFileError>
}
