// Stand-in for EasyPhotos' album and camera screens (EasyPhotos is not served by any registry here):
// it hands the choice to the system's picker or camera app, copies what comes back into the app's
// cache and returns it as EasyPhotos does: "keyOfEasyPhotosResult" (ArrayList<Photo>) and
// "keyOfEasyPhotosResultSelectedOriginal" (boolean). A cancel or an empty pick returns no data.
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class EasyPhotosActivity extends Activity {
    public static final String EXTRA_CAMERA = "easyPhotosCamera";
    public static final String EXTRA_AUTHORITY = "easyPhotosAuthority";
    public static final String EXTRA_COUNT = "easyPhotosCount";
    public static final String EXTRA_VIDEO = "easyPhotosVideo";
    public static final String EXTRA_GIF = "easyPhotosGif";
    private static final String STATE_SHOT = "shot";

    /** The camera's output file; null in album mode. */
    private File shot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String path = savedInstanceState.getString(STATE_SHOT);
            shot = path == null ? null : new File(path);
            return;
        }
        Intent in = getIntent();
        if (in.getBooleanExtra(EXTRA_CAMERA, false)) {
            shot = new File(cacheDir(), "IMG_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(this, in.getStringExtra(EXTRA_AUTHORITY), shot);
            startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                    .putExtra(MediaStore.EXTRA_OUTPUT, output)
                    .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), 1);
        } else {
            // This uses the system's document picker, unlike EasyPhotos, which shows its own album
            // grid with thumbnails drawn through the ImageEngine.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).addCategory(Intent.CATEGORY_OPENABLE)
                    .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, in.getIntExtra(EXTRA_COUNT, 1) > 1);
            if (in.getBooleanExtra(EXTRA_VIDEO, false)) {
                pick.setType("*/*").putExtra(Intent.EXTRA_MIME_TYPES, new String[] {"image/*", "video/*"});
            } else {
                pick.setType("image/*");
            }
            startActivityForResult(pick, 2);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_SHOT, shot == null ? null : shot.getPath());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<Photo> photos = new ArrayList<>();
        if (resultCode == RESULT_OK && shot != null) {
            if (shot.length() > 0) {
                photos.add(new Photo(shot.getPath()));
            }
        } else if (resultCode == RESULT_OK && data != null) {
            ArrayList<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    uris.add(clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            int count = getIntent().getIntExtra(EXTRA_COUNT, 1);
            boolean gif = getIntent().getBooleanExtra(EXTRA_GIF, false);
            for (Uri uri : uris) {
                String type = getContentResolver().getType(uri);
                // The system picker takes no limit, so items past the count are dropped without
                // notice; EasyPhotos' own album stops the selection at the count.
                if (photos.size() == count || (!gif && "image/gif".equals(type))) {
                    continue;
                }
                String path = copyToCache(uri, type);
                if (path != null) {
                    photos.add(new Photo(path));
                }
            }
        }
        if (photos.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            // The original-picture flag is always false here, unlike EasyPhotos, where it carries
            // the user's choice in the album's original-picture option.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra("keyOfEasyPhotosResult", photos)
                    .putExtra("keyOfEasyPhotosResultSelectedOriginal", false));
        }
        finish();
    }

    private File cacheDir() {
        File dir = new File(getCacheDir(), "easyphotos");
        dir.mkdirs();
        return dir;
    }

    /** A file Uri is used where it lies; other content is copied, keeping its type's extension. */
    private String copyToCache(Uri uri, String type) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String ext = type == null ? null : MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        File file = new File(cacheDir(), "PICK_" + System.nanoTime() + (ext == null ? "" : "." + ext));
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
