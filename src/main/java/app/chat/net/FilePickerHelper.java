/*
 * Opens the system picker for any openable file from a fragment or an activity and turns the
 * returned result into a local path. A file URI gives its own path; any other URI is copied into
 * the app cache under a timestamped form of its display name. Callers pass their onActivityResult
 * arguments to getResultPath, which answers null for other requests, a cancellation or a failed
 * copy.
 */
package app.chat.net;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Lets the user pick any file; the picked content is copied to a cache file whose path is returned. */
public final class FilePickerHelper {
    public static final int REQUEST_CODE = 2020;

    private FilePickerHelper() {}

    private static Intent intent() {
        return new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE);
    }

    public static void pickFromFragment(BaseChatFragment fragment) {
        fragment.startActivityForResult(intent(), REQUEST_CODE);
    }

    public static void pickFromActivity(Activity activity) {
        activity.startActivityForResult(intent(), REQUEST_CODE);
    }

    /** The picked file's path, or null when nothing was picked or it could not be read. */
    public static String getResultPath(int requestCode, int resultCode, Intent data) {
        // Results of other request codes, cancelled picks and results without a URI all give null.
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return null;
        }
        Context context = AppContextProvider.getApp();
        Uri uri = data.getData();
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String name = "picked";
        // The display name only names the copy; a failed query, no row or a null name keeps the
        // name picked.
        try (Cursor c = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (c != null && c.moveToFirst() && c.getString(0) != null) {
                name = c.getString(0);
            }
        } catch (RuntimeException ignored) {
            // the name stays generic
        }
        // new File(name).getName() drops any path part of the display name, and the millisecond
        // prefix keeps repeated picks of one name apart, e.g. 12345-report.pdf.
        File out = new File(context.getCacheDir(), System.currentTimeMillis() + "-" + new File(name).getName());
        try (InputStream in = context.getContentResolver().openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                os.write(buf, 0, n);
            }
            return out.getPath();
        } catch (Exception e) {
            return null;
        }
    }
}
