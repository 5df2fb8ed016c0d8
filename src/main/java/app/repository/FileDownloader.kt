/*
 * Downloads a URL through the file API service and writes the body to the given path. The result
 * is the path on success, or an empty string when external storage is not mounted or writing
 * throws IOException. Errors from the download itself still arrive as stream errors.
 */
package app.repository

import android.os.Environment
import io.reactivex.Single
import okhttp3.ResponseBody
import ru.cynetro.chitaigorod.data.remote.ChitaiGorodFileApiService
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class FileDownloader(private val apiService: ChitaiGorodFileApiService) {
    fun downloadFile(url: String, filePath: String): Single<String> {
        return apiService.downloadFiles(url)
            .map { body ->
                saveIfStorageMounted(filePath, body)
            }
    }

    private fun saveIfStorageMounted(filePath: String, body: ResponseBody): String {
        return if (isExternalStorageMounted()) {
            writeBodyToFile(body, filePath)
        } else {
            // Closes the unused body so its underlying connection is released.
            body.close()
            ""
        }
    }

    private fun isExternalStorageMounted() = Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()

    // Returns the file path on success, an empty string on an I/O failure
    private fun writeBodyToFile(body: ResponseBody?, filePath: String) = try {
        // use closes both streams even if copyTo throws, and the copy reads in chunks of
        // BUFFER_SIZE bytes.
        body?.byteStream()?.use { inputStream ->
            FileOutputStream(File(filePath)).use { outputStream -> inputStream.copyTo(outputStream, BUFFER_SIZE) }
        }
        filePath
    } catch (exception: IOException) {
        ""
    }

    companion object {
        private const val BUFFER_SIZE = 4096
    }
}
