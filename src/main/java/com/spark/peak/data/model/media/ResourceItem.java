/*
 * Resolves a media resource id to a local file path, downloading it at most once into the app's
 * cache folder. A file already cached is answered at once. Otherwise the body is streamed into a
 * .part file and renamed to the final name only after the copy completes, so a copy that throws
 * never leaves a file under the cached name.
 */
package com.spark.peak.data.model.media;

import android.content.Context;
import android.net.Uri;

import com.spark.peak.data.remote.api.ApiService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import javax.inject.Inject;

import io.reactivex.Observable;

/**
 * A question's media by resource id (its path on the server): downloaded once into the cache
 * folder, answered as the local file's path.
 */
public class ResourceItem {

    private final Context context;
    private final ApiService api;

    @Inject
    public ResourceItem(Context context, ApiService api) {
        this.context = context;
        this.api = api;
    }

    public Observable<String> getResource(String id) {
        // Uri.encode escapes slashes and other reserved characters, so each id becomes one flat
        // file name; for example, a/b.mp3 becomes a%2Fb.mp3.
        File file = new File(context.getCacheDir(), Uri.encode(id));
        if (file.exists()) {
            return Observable.just(file.getPath());
        }
        return api.download(id).map(body -> {
            File part = new File(file.getPath() + ".part");
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            part.renameTo(file);
            return file.getPath();
        });
    }
}
