package app.config.loader;

import android.content.Context;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

// Asset reading for the config loaders. It reads the file itself: AssetUtils.readAsset first
// splits the name at a separator that is a hidden string, and stops there on any non-empty name.
public class AssetReader {

    // The asset's text, or "" when there is no such asset.
    public static String readAsset(Context context, String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        try (InputStream is = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = is.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }

    // Reads every file of an asset folder, one document per file.
    public static List<String> readAssets(Context context, String folder) {
        List<String> documents = new ArrayList<>();
        try {
            String[] names = context.getAssets().list(folder);
            if (names != null) {
                for (String name : names) {
                    String path = TextUtils.isEmpty(folder) ? name : folder + "/" + name;
                    String text = readAsset(context, path);
                    if (!TextUtils.isEmpty(text)) {
                        documents.add(text);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return documents;
    }

    public static List<String> readConfigList(Context context, String folder) {
        return readAssets(context, folder);
    }

    // Reads one asset file, one document per non-empty line.
    public static List<String> readLines(Context context, String name) {
        List<String> lines = new ArrayList<>();
        for (String line : readAsset(context, name).split("\\r?\\n")) {
            if (!TextUtils.isEmpty(line.trim())) {
                lines.add(line.trim());
            }
        }
        return lines;
    }
}
