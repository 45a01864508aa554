package app.config.loader;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

// Asset reading for the config loaders; one file is read by AssetUtils.
public class AssetReader {

    public static String readAsset(Context context, String name) {
        return AssetUtils.readAsset(name, context);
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
