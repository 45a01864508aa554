/*
 * Downloads images with OkHttp, shrinks large ones, writes them to an app-private directory and
 * keeps a url-to-file map in an LruCache, so later requests decode from disk instead. load is the
 * entry point. A url that is cached goes to loadFromCache on a pool thread. A url already being
 * fetched adds its callback to the waiting set in mLoaders. Any other url starts a request, whose
 * response is either sampled and recompressed through compressBitmap or saved raw through
 * saveToDisk, then handed out by deliverBitmap or deliverError. Both deliver methods post to the
 * main thread, notify every waiting callback and remove the url from mLoaders. That lets the next
 * load of the url start a fresh request.
 */
package app.cache.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;

import com.bumptech.glide.Glide;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.SoftReference;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder;
import app.StringDecoder.AppInitializer.Encoded.Payload.StringDecoder2;
import app.notify.base.SingletonBase;
import app.sdk.core.common.thread.PoolTask;
import app.bootstrap.ThreadUtils;
import app.config.loader.DebugLog;
import app.config.loader.HashUtil;
import app.config.loader.MainThreadHandler;

/**
 * Process-wide singleton whose cachedPaths and mLoaders are touched from OkHttp callback threads,
 * pool threads and the main thread.
 */
public class ImageCache extends SingletonBase {
    /**
     * One client shared by every download.
     */
    public OkHttpClient httpClient = new OkHttpClient();
    // url -> 本地缓存文件路径
    public LruCache<String, String> cachedPaths = new LruCache<>(MAX_CACHE_SIZE);
    /**
     * Counted in entries, not bytes: LruCache's default sizeOf is 1, so cachedPaths holds the 500
     * most recently used urls. Eviction drops only the mapping, and the file stays on disk.
     */
    private static final int MAX_CACHE_SIZE = 500; // 内存缓存的最大条目数
    /**
     * 81,920 bytes. In load it decides between the raw-save path and the compress path, and in
     * compressBitmap it is the size the encoded output is pushed under.
     */
    private static final int MAX_IMAGE_BYTES = 80 * 1024; // 压缩后图片数据的目标大小

    /**
     * Maps a url to the callbacks waiting for its download. A key present here means a request is
     * in flight, and both deliver methods act only while the key exists.
     */
    public ConcurrentHashMap<String, Set<Callback>> mLoaders = new ConcurrentHashMap<>();

    public static ImageCache getInstance() {
        return SingletonBase.getInstance(ImageCache.class);
    }

    @Deprecated
    public ImageCache() {
        new LruCache<>(MAX_CACHE_SIZE);
    }

    /**
     * 自定义图片下载成功、失败回调接口
     */
    public interface Callback {
        void onSuccess(String url, Bitmap bitmap);
        void onError(String url, String reason);
    }

    /**
     * 判断图片是否已经下载过并缓存到了本地
     */
    public final boolean isCached(String url) {
        // A mapping alone is not enough: the file must still decode. A deleted or unreadable file
        // therefore counts as uncached and leads to a new download. This decodes the whole image
        // on the calling thread.
        return cachedPaths.get(url) != null && BitmapFactory.decodeFile(
                 cachedPaths.get(url)) != null;
    }

    /**
     * 请求完毕后从map中移除当前Loader
     */
    public final void removeLoader(String url) {
        // Once the key is gone, the next load of this url is no longer treated as in flight.
        mLoaders.remove(url);
    }

    /**
     * 确保缓存目录存在, 必要时清空旧文件
     */
    public final void prepareDir(File targetDir) {
        // cachedPaths lives only in memory, so when it is empty no mapping points at the files
        // already in the directory. Those files are deleted on the first save of the process,
        // while files mapped afterwards are kept.
        if (!targetDir.exists()) {
            targetDir.mkdirs();
        } else if (cachedPaths.size() == 0) { // 内存缓存为空时, 清空旧的磁盘文件
            File[] caches = targetDir.listFiles();
            if (caches != null && caches.length > 0) {
                for (File cacheFile : caches) {
                    cacheFile.delete();
                }
            }
        }
    }

    /**
     * The pattern is compiled on every call. find() returns true as soon as any part of str
     * matches, not only when the whole string does.
     */
    public boolean needsEncoding(String str) {
        Pattern pattern = Pattern.compile(StringDecoder2.decode(new byte[]{}, 182));
        Matcher matcher = pattern.matcher(str);
        return matcher.find();
    }

    /**
     * 从硬盘缓存中读取图片数据
     */
    public final void loadFromCache(final String url, final Callback callback) {
        // The decoding runs on a pool thread, so the caller is not blocked. Each cachedPaths.get
        // inside is a new lookup rather than a saved value.
        if (cachedPaths != null && cachedPaths.get(url) != null) {
            ThreadUtils.getPool().execute(new PoolTask() {
                @Override
                public void run() {
                    File file = new File(cachedPaths.get(url));
                    if (file.exists()) {
                        try {
                            DebugLog.log(StringDecoder.decode(new byte[]{}, 236), StringDecoder2.decode(new byte[]{}, 164) + cachedPaths.get(url));
                            final Bitmap bitmap = BitmapFactory.decodeFile(cachedPaths.get(url));
                            DebugLog.log(StringDecoder.decode(new byte[]{}, 90), StringDecoder2.decode(new byte[]{}, 249) + (bitmap == null));
                            DebugLog.log(StringDecoder.decode(new byte[]{}, 202), StringDecoder2.decode(new byte[]{}, 70) + bitmap.getByteCount()
                                    + StringDecoder.decode(new byte[]{}, 232) + formatSize(bitmap.getByteCount()));
                            if (bitmap != null) {
                                // 需要在主线程中回调
                                MainThreadHandler.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            callback.onSuccess(url, bitmap);
                                        } catch (Throwable tr) {
                                            tr.printStackTrace();
                                        }
                                    }
                                });
                            }
                        } catch (Throwable tr) {
                            // Any throwable while decoding or logging is reported to the callback
                            // on the main thread.
                            MainThreadHandler.getHandler().post(() -> callback.onError(url, StringDecoder.decode(new byte[]{}, 198)));
                            tr.printStackTrace();
                        }

                    } else {
                        // A mapping whose file has since been deleted is reported as an error.
                        MainThreadHandler.getHandler().post(() -> callback.onError(url, StringDecoder.decode(new byte[]{}, 99)));
                    }
                }
            });
        } else {
            // Unlike the other error paths, this one calls onError right away on the caller's
            // thread instead of posting it.
            callback.onError(url, StringDecoder2.decode(new byte[]{}, 81));
        }
    }

    /**
     * 加载图片, 图片指定了有效的url
     *
     * @param url 图片地址
     */
    public void load(final Context context, final String url, final Callback callback) {
        // The order matters: disk cache first, then joining a request already in flight, and only
        // then a new network request.
        if (isCached(url)) {
            DebugLog.log(StringDecoder.decode(new byte[]{}, 18), StringDecoder.decode(new byte[]{}, 66) + url);
            loadFromCache(url, callback);
        } else if (mLoaders.containsKey(url)) {
            DebugLog.log(StringDecoder2.decode(new byte[]{}, 18), StringDecoder2.decode(new byte[]{}, 146) + url);
            // This is the same set instance that deliverBitmap and deliverError iterate, so the
            // added callback is notified when the pending request ends and no second request is
            // made.
            Set<Callback> calls = mLoaders.get(url);
            if (calls == null) {
                calls = new HashSet<>();
            }
            calls.add(callback);
            return;
        } else {
            try {
                String requestUrl = url;

                // The +1 turns a not-found result of -1 into 0, which skips the rewrite. Otherwise
                // index points just past the last match, so only the tail after it is checked and
                // encoded and the prefix is kept exactly as given.
                int index = url.lastIndexOf(StringDecoder.decode(new byte[]{}, 240)) + 1;
                if (index > 0) {
                    String temp = url.substring(index);
                    if (needsEncoding(temp)) {
                        temp = URLEncoder.encode(temp, StringDecoder2.decode(new byte[]{}, 26));
                    }
                    String domain = url.substring(0, index);
                    requestUrl = domain + temp;
                }

                Request.Builder builder = new Request.Builder();
                builder.get();
                builder.url(requestUrl);
                Request request = builder.build();

                DebugLog.log(StringDecoder.decode(new byte[]{}, 204), StringDecoder2.decode(new byte[]{}, 14) + url);
                DebugLog.log(StringDecoder.decode(new byte[]{}, 46), StringDecoder2.decode(new byte[]{}, 186) + requestUrl);
                // The waiting set is registered under the original url, not requestUrl, and before
                // enqueue, so the deliver methods find the key whichever thread finishes first.
                Set<Callback> calls = new HashSet<>();
                calls.add(callback);
                mLoaders.put(url, calls);

                // enqueue returns at once. Both methods below run on OkHttp's threads, so all
                // decoding and disk writing happens off the main thread.
                httpClient.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        deliverError(url, StringDecoder2.decode(new byte[]{}, 69) + e.getMessage());
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            // Get the byte data
                            byte[] data = response.body().bytes();

                            // 先只解析图片尺寸, 用于计算采样率
                            BitmapFactory.Options options = new BitmapFactory.Options();
                            // The bounds-only pass fills outWidth and outHeight without allocating
                            // pixels, and the sample size is computed from them.
                            options.inJustDecodeBounds = true;

                            ByteArrayInputStream sis = new ByteArrayInputStream(data);
                            BitmapFactory.decodeStream(sis, null, options);
                            sis.close();

                            // Budget of 262,144 pixels, with no width limit. Example: 2000x1500 is
                            // 3,000,000 pixels; sqrt(3,000,000/262,144) ≈ 3.38, which rounds up to
                            // 4, and calculateInSampleSize keeps 4 as a power of two.
                            options.inSampleSize = calculateInSampleSize(options, -1, 262144);
                            // Estimates how many 80 KB units the data would fill after sampling,
                            // assuming bytes shrink with the square of the sample size. Example:
                            // 1,000,000 bytes at sample 4 gives 62,500, then /81,920 = 0, minus 1
                            // = -1. 200,000 bytes at sample 1 gives 2 - 1 = 1.
                            int timesOverTarget = (options.inSampleSize > 1) ? ((data.length / options.inSampleSize / options.inSampleSize) / MAX_IMAGE_BYTES) - 1 : (data.length / MAX_IMAGE_BYTES) - 1;
                            DebugLog.log(StringDecoder2.decode(new byte[]{}, 61), StringDecoder2.decode(new byte[]{}, 31) + formatSize(data.length));

                            if (timesOverTarget > 1) {
                                DebugLog.log(StringDecoder2.decode(new byte[]{}, 14), StringDecoder2.decode(new byte[]{}, 204) + options.inSampleSize);
                            }
                            // Must be reset, or the next decode would again return only bounds and
                            // no bitmap.
                            options.inJustDecodeBounds = false;

                            // Only an image that needs no sampling and is under 81,920 bytes goes
                            // to the raw-save branch; everything else is sampled and recompressed.
                            if (options.inSampleSize >= 2 || timesOverTarget >= 0) {
                                // 图片较大: 按采样率解码后压缩并缓存
                                ByteArrayInputStream inputStream1 = new ByteArrayInputStream(data);
                                Bitmap bm01 = BitmapFactory.decodeStream(inputStream1, null, options);
                                inputStream1.close();
                                if (bm01 != null) {
                                    DebugLog.log(StringDecoder2.decode(new byte[]{}, 213), StringDecoder2.decode(new byte[]{}, 255));
                                    // The return value is not used. Callers receive bm01 itself,
                                    // and only the copy written to disk is recompressed.
                                    compressBitmap(context, 90, url, bm01);
                                    if (bm01 != null) {
                                        deliverBitmap(url, bm01);
                                        return;
                                    }
                                }
                            } else {
                                // 图片较小: 直接保存原始数据
                                DebugLog.log(StringDecoder.decode(new byte[]{}, 209), StringDecoder.decode(new byte[]{}, 40));
                                // Small images are stored byte for byte, and saveToDisk records
                                // the mapping that the lines below read back.
                                saveToDisk(context, url, data);
                                DebugLog.log(StringDecoder.decode(new byte[]{}, 187), StringDecoder.decode(new byte[]{}, 22) + cachedPaths.get(url));
                                File localFile = new File(cachedPaths.get(url));
                                DebugLog.log(StringDecoder.decode(new byte[]{}, 21), localFile.exists() + StringDecoder.decode(new byte[]{}, 135)
                                        + cachedPaths.get(url) + StringDecoder.decode(new byte[]{}, 241) + localFile.getTotalSpace());
                                if (BitmapFactory.decodeFile(cachedPaths.get(url)) == null) {
                                    DebugLog.log(StringDecoder.decode(new byte[]{}, 29), StringDecoder.decode(new byte[]{}, 197));
                                    decodeBitmap(data);
                                }
                                ByteArrayInputStream inputStream2 = new ByteArrayInputStream(data);
                                // Full-size decode from memory for delivery, independent of
                                // whether the disk copy decodes.
                                Bitmap bm2 = BitmapFactory.decodeStream(inputStream2);
                                inputStream2.close();
                                if (bm2 != null) {
                                    deliverBitmap(url, bm2);
                                    return;
                                }

                                // 最后尝试通过Glide加载
                                Future<Bitmap> bitmapF = Glide.with(context)
                                        .asBitmap()
                                        .load(url)
                                        .submit();
                                // bitmapF.get() blocks this OkHttp thread until Glide has loaded
                                // the original url. A Glide failure leaves bm4 null and ends in
                                // the error below.
                                Bitmap bm4 = null;
                                try {
                                    bm4 = bitmapF.get();
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                                if (bm4 != null) {
                                    deliverBitmap(url, bm4);
                                    return;
                                }
                            }

                            // Reached when the sampled decode returns null or when every attempt
                            // in the small-image branch has failed.
                            deliverError(url, StringDecoder.decode(new byte[]{}, 84));

                        } catch (Throwable tr) {
                            tr.printStackTrace();
                            // Catches any throwable from reading the body, decoding or saving, and
                            // reports its message to all waiting callbacks.
                            deliverError(url, StringDecoder2.decode(new byte[]{}, 43) + tr.getMessage());
                        }
                    }
                });
            } catch (Throwable tr) {
                // Catches failures while building or enqueuing the request, such as a url the
                // request builder rejects.
                deliverError(url, StringDecoder2.decode(new byte[]{}, 40) + tr.getMessage());
            }
        }
    }

    /**
     * Full-resolution decode. The SoftReference is read right away into a local variable, so the
     * result is the decoded bitmap, or null when the data cannot be decoded.
     */
    public static Bitmap decodeBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        ByteArrayInputStream inputStream2 = new ByteArrayInputStream(data);
        Bitmap bm2 = null;
        SoftReference<Bitmap> softRef = new SoftReference<Bitmap>(BitmapFactory.decodeStream(inputStream2, null, options));
        bm2 = softRef.get();
        try {
            inputStream2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bm2;
    }

    // 将字节数格式化为可读的大小
    public static String formatSize(long size){
        DecimalFormat fnum = new DecimalFormat(StringDecoder2.decode(new byte[]{}, 177));
        String resultSize = StringDecoder.decode(new byte[]{}, 155);

        // Zero keeps the default string. Other sizes pick a unit by binary thresholds. Example:
        // 1536 is at least 1024 and below 1048576, so 1536/1024.0 = 1.5 is formatted with the
        // second unit suffix.
        if (size != 0) {
            if (size < 1024) {
                resultSize = fnum.format((double) size) + StringDecoder2.decode(new byte[]{}, 138);
            } else if (size < 1048576) {
                resultSize = fnum.format(size / 1024.0) + StringDecoder2.decode(new byte[]{}, 32);
            } else if (size < 1073741824) {
                resultSize = fnum.format(size / 1048576.0) + StringDecoder.decode(new byte[]{}, 94);
            } else {
                resultSize = fnum.format(size / 1073741824.0) + StringDecoder.decode(new byte[]{}, 172);
            }
        }
        return resultSize;
    }

    /**
     * Rounds the value from computeSampleSize. Up to 8 it goes to the next power of two, so 3
     * becomes 4 and 5 becomes 8. Above 8 it goes to the next multiple of 8, so 11 gives 11/8 =
     * 1.375, rounded up to 2, times 8 = 16.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int inTargetWidth, int targetByteCount) {
        // 不超过8时取2的幂, 否则向上取整到8的倍数
        final int byteCount = computeSampleSize(options, inTargetWidth, targetByteCount);

        if (byteCount <= 8) {
            int roundedByteCount = 1;
            while (roundedByteCount < byteCount) {
                roundedByteCount <<= 1;
            }
            return roundedByteCount;
        }

        final float fraction = (float) byteCount / 8;
        final float ceil = (float) Math.ceil(fraction);
        return (int) ceil * 8;
    }

    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        final double width = options.outWidth;
        final double height = options.outHeight;

        // The lower bound is the smallest factor that brings width*height within maxNumOfPixels. A
        // value of -1 disables either limit, and the upper bound then defaults to 128.
        final int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        final int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(width / minSideLength), Math.floor(height / minSideLength));

        // Example: a 65,536-pixel budget on an image needing factor 200 gives a lower bound of 200
        // and an upper bound of 128. The budget wins and 200 is returned.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * Nothing happens unless the url is still registered. The check runs on the calling thread,
     * and the callbacks are then run on the main thread.
     */
    public final void deliverBitmap(final String url, final Bitmap bitmap) {
        if (mLoaders.containsKey(url)) {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<Callback> calls = mLoaders.get(url);
                    if (calls != null && calls.size() > 0) {
                        for (Callback call : calls) {
                            try {
                                // Each callback gets its own mutable RGB_565 copy, which has no
                                // alpha channel, so one callback cannot affect another's bitmap. A
                                // failed copy is reported as an error to that callback only.
                                Bitmap copy = bitmap.copy(Bitmap.Config.RGB_565, true);
                                if (copy != null) {
                                    call.onSuccess(url, copy);
                                } else {
                                    call.onError(url, StringDecoder2.decode(new byte[]{}, 122));
                                }
                            } catch (Exception ce) {
                                call.onError(url, StringDecoder.decode(new byte[]{}, 38));
                            }
                        }
                        // The set is cleared and the key removed, so a later load of the url
                        // starts a new request.
                        calls.clear();
                        // The shared source is recycled only after every callback has received its
                        // copy.
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    removeLoader(url);
                }
            });
        }
    }
    /**
     * Same pattern as deliverBitmap: only registered urls are handled, on the main thread, and
     * then the entry is cleared and removed.
     */
    public final void deliverError(final String url, final String message) {
        if (mLoaders.containsKey(url)) {
            MainThreadHandler.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    Set<Callback> calls = mLoaders.get(url);
                    if (calls != null && calls.size() > 0) {
                        for (Callback call : calls) {
                            call.onError(url, message);
                        }
                        calls.clear();
                    }
                    removeLoader(url);
                }
            });
        }
    }

    /**
     * 将数据缓存至本地硬盘
     */
    public final void saveToDisk(Context context, final String pathname, byte[] bytes) {
        // getDir returns a private directory and creates it if needed. prepareDir may then empty
        // it.
        File targetDir = context.getDir(StringDecoder.decode(new byte[]{}, 57), Context.MODE_PRIVATE);
        prepareDir(targetDir);
        try {
            FileOutputStream fos = null;
            // The file name comes from HashUtil.hash of the url, so saving the same url again
            // overwrites the same file.
            File file = new File(targetDir.getAbsolutePath(), HashUtil.hash(pathname));
            DebugLog.log(StringDecoder2.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 4) + file.getAbsolutePath());
            fos = new FileOutputStream(file);
            fos.write(bytes);
            DebugLog.log(StringDecoder.decode(new byte[]{}, 129), StringDecoder2.decode(new byte[]{}, 89) + formatSize(file.length()));
            fos.flush();
            fos.close();
            // The mapping is recorded only after the write and close succeed. An IOException
            // leaves the url unmapped, and only a log line records it.
            cachedPaths.put(pathname, file.getAbsolutePath());
        } catch (IOException e) {
            DebugLog.log(StringDecoder.decode(new byte[]{}, 31), StringDecoder2.decode(new byte[]{}, 59) + e.getMessage());
        }
    }

    /**
     * Encodes the bitmap, as PNG when it has alpha and as JPEG otherwise, then saves the bytes
     * through saveToDisk. It returns the bitmap those bytes were encoded from.
     */
    public final Bitmap compressBitmap(Context context, int quality, String pathname, Bitmap bitmap) {
        ByteArrayOutputStream bos = null;
        Bitmap copyOfBitmap = bitmap;
        try {
            bos = new ByteArrayOutputStream();

            if (bitmap.hasAlpha()) {
                DebugLog.log(StringDecoder2.decode(new byte[]{}, 194), StringDecoder2.decode(new byte[]{}, 252));
                // PNG is lossless, so the quality value does not shrink it. Size can only be
                // reduced by downsampling below.
                copyOfBitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);// 把压缩后的数据存放到bos中
                if (bos.toByteArray().length > MAX_IMAGE_BYTES) {
                    DebugLog.log(StringDecoder.decode(new byte[]{}, 101), StringDecoder2.decode(new byte[]{}, 102) + formatSize(bos.toByteArray().length));
                    // 对压缩后的图片的宽和高进行压缩
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()), null, options);
                    // Budget of 65,536 pixels. Example: 512x512 is 262,144 pixels, and
                    // sqrt(262,144/65,536) = 2 gives sample 2, so the image becomes 256x256.
                    options.inSampleSize = calculateInSampleSize(options, -1, 65536);
                    options.inJustDecodeBounds = false;
                    // RGB_565 has no alpha, so the re-encoded PNG loses the transparency that
                    // chose this branch.
                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                    copyOfBitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(bos.toByteArray()),null, options);
                    bos.reset();
                    copyOfBitmap.compress(Bitmap.CompressFormat.PNG, quality, bos);// 把压缩后的数据存放到bos中
                }
            } else {
                DebugLog.log(StringDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 186));
                // 质量为90时先压缩一次, 之后若压缩后图片大于MAX_IMAGE_BYTES且质量大于5, 继续压缩
                while ((bos.toByteArray().length > MAX_IMAGE_BYTES && quality > 5) || quality == 90) {
                    bos.reset();
                    copyOfBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos);// 把压缩后的数据存放到bos中
                    quality -= 5;// 每次都减少5
                }
            }
            // Saves the last encoding even if it is still over the target.
            saveToDisk(context, pathname, bos.toByteArray());
            bos.close();// 关闭bos
        } catch (IOException e) {
            e.printStackTrace();
        }
        return copyOfBitmap;
    }
}
