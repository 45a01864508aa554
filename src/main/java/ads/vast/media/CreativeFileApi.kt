/*
 * The creative repository as ServiceLocator hands it out: a creative URL or path to a local file.
 */
package ads.vast.media

import ads.vast.model.AdError.VastFileError
import java.io.File

interface CreativeFileApi {
    suspend fun getCreativeFile(path: String): Result<File, VastFileError>
}
