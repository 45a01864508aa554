/*
 * Deletes app storage trees. clearAll runs five fixed clear steps in order and then each extra
 * path. Every step ends in deleteRecursively, which walks a directory depth-first, logs and
 * deletes each entry, and removes the directory last. Two of the steps build their directory by
 * joining decoded strings around the package name.
 */
package app.config.loader;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;

import app.codec.StringDecoder;
import app.codec.TextDecoder;

public class CacheCleaner {
    /**
     * A path that is missing or names a plain file is left untouched, because deleteRecursively
     * only handles existing directories.
     */
    public static void deletePath(String path) {
        File dir = new File(path);
        deleteRecursively(dir);
    }

    public static void clearSdcardAppDir(Context context) {
        String fileDir = TextDecoder.decode(new byte[]{}, 164) + context.getPackageName() + StringDecoder.decode(new byte[]{}, 253);
        File dir = new File(fileDir);
        deleteRecursively(dir);
    }

    /**
     * With no extra arguments the loop is skipped; passing an explicit null array throws at
     * paths.length.
     */
    public static void clearAll(Context context, String... paths) {
        clearCache(context);
        clearExternalCache(context);
        clearSdcardAppDir(context);
        clearExternalAppFiles(context);
        clearFiles(context);
        String[] pathList = paths;
        int count = paths.length;

        for(int i = 0; i < count; ++i) {
            String path = pathList[i];
            deletePath(path);
        }

    }

    public static void clearExternalCache(Context context) {
        // External cache is only touched when the storage state equals the decoded value;
        // otherwise this step does nothing.
        if (Environment.getExternalStorageState().equals(StringDecoder.decode(new byte[]{}, 137))) {
            // getExternalCacheDir may return null, which deleteRecursively ignores.
            File dir = context.getExternalCacheDir();
            deleteRecursively(dir);
        }

    }

    public static void clearExternalAppFiles(Context context) {
        String fileDir = StringDecoder.decode(new byte[]{}, 15) + context.getPackageName() + StringDecoder.decode(new byte[]{}, 209);
        File dir = new File(fileDir);
        deleteRecursively(dir);
    }

    public static void clearCache(Context context) {
        File dir = context.getCacheDir();
        deleteRecursively(dir);
    }

    public static void clearFiles(Context context) {
        File dir = context.getFilesDir();
        deleteRecursively(dir);
    }

    public static void deleteRecursively(File dir) {
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            // listFiles returns null on an I/O error, which is treated as an empty directory.
            int count = files == null ? 0 : files.length;

            for (int i = 0; i < count; ++i) {
                File f = files[i];
                String msg = TextDecoder.decode(new byte[]{}, 100) + f.getPath();
                Log.i(StringDecoder.decode(new byte[]{}, 191), msg);

                // Each entry's failure is caught and logged, so one bad entry does not stop its
                // siblings from being deleted.
                try {
                        if (f.isDirectory()) {
                            deleteRecursively(f);
                        } else {
                            boolean result = f.delete();
                            Log.i(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 24) + result);
                        }
                } catch (Exception e) {
                    Log.i(TextDecoder.decode(new byte[]{}, 245), StringDecoder.decode(new byte[]{}, 87) + e.toString());
                }
            }

            // Runs after the children are gone; the result is ignored, so a directory still
            // holding an undeletable entry stays.
            dir.delete();
        }

    }
}
