/*
 * The PluginApi that ServiceLocator builds: it hands each path to AdCreativeRepositoryImpl.
 */
package ads.vast.media

import ads.vast.model.AdError.VastFileError
import android.content.Context
import io.ktor.client.HttpClient
import java.io.File

class AccountApi(context: Context, httpClient: HttpClient) : PluginApi {
    private val repository: AdCreativeRepository = AdCreativeRepositoryImpl(context, httpClient)

    override suspend fun registerPlugin(path: String): Result<File, VastFileError> =
        repository.getCreativeFile(path)
}
