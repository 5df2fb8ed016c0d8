/*
 * Background task that downloads one URL over the shared HTTP client and writes the body to a file
 * fixed at construction, yielding the file path or null.
 */
package ru.lorvimex.tds.sdk.image;

import android.os.AsyncTask;

import java.io.File;

import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;

import ru.lorvimex.tds.sdk.log.LogLevel;
import ru.lorvimex.tds.sdk.log.Logger;
import ru.lorvimex.tds.sdk.network.HttpClient;

public class ImageDownloadTask extends AsyncTask {
    public final String directory;
    public final String fileName;
    public final HttpClient client;

    public ImageDownloadTask(String directory, String fileName, HttpClient client) {
        this.directory = directory;
        this.fileName = fileName;
        this.client = client;
    }

    @Override
    public Object doInBackground(Object[] params) {
        String[] strings = (String[]) params;
        // Only the first parameter is used, as the URL; try-with-resources closes the response on
        // every path out of this block.
        try (Response response = client.okHttpClient.newCall(new Request.Builder().url(strings[0]).build()).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                File targetFile = new File(directory, fileName);

                // The sink opens the target file without appending, so any earlier contents are
                // replaced by the streamed body.
                try (BufferedSink sink = Okio.buffer(Okio.sink(targetFile))) {
                    sink.writeAll(response.body().source());
                }

                return targetFile.getPath();
            }
        } catch (Exception e) {
            Logger.log(LogLevel.ERROR, "Error downloading image", e);
        }

        // A non-success status, a missing body, or any exception logged above, such as a bad URL
        // or a write error, all end here with null.
        return null;
    }
}
