/*
 * The creative repository as ServiceLocator hands it out: a creative URL or path to a local file.
 */
package ads.vast.media

import ads.vast.model.AdError.VastFileError
import java.io.File

interface PluginApi {
    suspend fun registerPlugin(path: String): Result<File, VastFileError>
}
