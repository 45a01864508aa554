/*
 * The CreativeFileApi that ServiceLocator builds: it hands each path to AdCreativeRepositoryImpl.
 */
package ads.vast.media

import ads.vast.model.AdError.VastFileError
import android.content.Context
import io.ktor.client.HttpClient
import java.io.File

class CreativeFileApiImpl(context: Context, httpClient: HttpClient) : CreativeFileApi {
    private val repository: AdCreativeRepository = AdCreativeRepositoryImpl(context, httpClient)

    override suspend fun getCreativeFile(path: String): Result<File, VastFileError> =
        repository.getCreativeFile(path)
}
