/*
 * Saves the body of a plain GET to the download folder in the app cache, named after the URL's
 * last path segment, and reports progress on the main thread after each chunk read.
 */
package app.chat.net;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Callback of a plain GET saved as a file under the cache's download folder, with progress.
 */
public class DownloadCallback extends ApiSubscriber<File> {
    @Override
    public void onSuccess(DownloadResponse<File> response) {
    }

    @Override
    public File parse(Response response) throws Throwable {
        List<String> segments = response.request().url().pathSegments();
        // A URL ending in a slash gives an empty last segment, which is replaced by the name
        // download below.
        String name = segments.get(segments.size() - 1);
        File dir = new File(AppContextProvider.getApp().getCacheDir(), "download");
        dir.mkdirs();
        File file = new File(dir, name.isEmpty() ? "download" : name);
        ResponseBody body = response.body();
        // OkHttp gives -1 here when the length is unknown, and then every Progress carries a total
        // of -1.
        long total = body.contentLength();
        long done = 0;
        byte[] buf = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            for (int n; (n = in.read(buf)) != -1; ) {
                out.write(buf, 0, n);
                done += n;
                // A new Progress per chunk, because the main-thread lambda runs later and must
                // capture this chunk's count rather than the changing counter.
                Progress progress = new Progress(done, total);
                HttpClient.runOnMain(() -> downloadProgress(progress));
            }
        }
        return file;
    }
}
