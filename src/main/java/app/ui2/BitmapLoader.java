package app.ui2;

import base.resources.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Класс для загрузки изображений из assets или файлов
 */
public class BitmapLoader {

    /**
     * Расчет прослаблений пиков,
     * основываясь на соотношении сторных изображений
     *
     * @param options - у bitmap`a хранящего его размер
     * @param reqWidth - желаемый размер
     * @param reqHeight - желаемый размер
     * @return возвращает рнасчитанное значение пиков
     */
    public static int calculateInSampleSize(
            BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Получение исходных размеров изображения
        final int height = options.outHeight;
        final int width = options.outWidth;
        // The result is always a power of two and at least 1, where 1 means no downscaling.
        int inSampleSize = 1;

        if (height > reqHeight || width > reqWidth) {

            //расчет ближайшего размера и вохможной версии
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Расчет наибольшего inSampleSize, которое является степенью 2 и сохраняет ширину и высоту больше запрощеных размеров
            while ((halfHeight / inSampleSize) > reqHeight
                    && (halfWidth / inSampleSize) > reqWidth) {
                // Example: 4000x3000 requested as 1000x1000 gives halves 2000x1500; at 1 both
                // exceed 1000, so 2; then 750 fails, result 2.
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * Происходит загрузка изображения декодируя его из ресура
     * В зависимости от переданного пути, метод загрузит изображение либо из файлов ASSET, либо из файловой системы
     *
     * @param context - текущий Activity
     * @param path - путь к файлу
     * @return - cформированное изображение
     */
    public static Bitmap loadBitmap(Context context, String path) {
        if (path.startsWith("file:///android_asset/"))
            return decodeAssetBitmap(context, path.replaceAll("file:///android_asset/", ""));
        else
            return decodeFileBitmap(context, path.replaceAll("file://", ""));
    }

    /**
     * Происходит открытие потока на чтение файла по заданному пути
     *
     * @param context - текущий Activity
     * @param path - путь к файлу
     * @return - поток для чтения файла или null
     */
    public static InputStream openStream(Context context, String path) {
        return openAssetOrFileStream(context, path);
    }

    /**
     * Открывает входящий поток к файлам изображения.
     * В зависимости от переданного пути,
     * метод вернет InputStream для файлов AssetManager или File.
     *
     * @param context - текущий Activity
     * @param path - путь к файлу
     * @return - поток для чтения файла или null при ошибке
     */
    public static InputStream openAssetOrFileStream(Context context, String path) {
        if (path.startsWith("file:///android_asset/")) {
            //Launching assets file result
            path = path.replaceAll("file:///android_asset/", "");
            try {
                return context.getAssets().open(path);
            } catch (Exception e) {
                e.printStackTrace();
                // Errors are printed and turned into null, so callers must check before reading.
                return null;
            }
        } else {
            //Launching file result
            path = path.replaceAll("file://", "");
            try {
                return new FileInputStream(path);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * @param context - текущий Activity
     * @param path - путь к файлу
     * @return - bitmap декодируя его из File System
     */
    public static Bitmap decodeFileBitmap(Context context, String path) {
        Bitmap bitmap;
        // Первое декодирование с параметром inJustDecodeBounds = true
        // Это не возвращает изображение, но возвращает его размер(happens in the factory)
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // inScaled false keeps the fallback resource at its pixel size instead of scaling it to
        // screen density.
        options.inScaled = false;
        options.inJustDecodeBounds = true;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            // Runs only if decodeFile throws; a file that cannot be decoded makes decodeFile
            // return null instead.
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background, options);
        }

        // Расчет inSampleSize
        options.inSampleSize = calculateInSampleSize(options, options.outWidth, options.outHeight);

        // Декодирование битмапа с заданным размером
        options.inJustDecodeBounds = false;
        // RGB_565 drops alpha and uses half the memory of ARGB_8888. The inSampleSize above is
        // always 1 because the requested size equals the image's own size.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        try {
            bitmap = BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher_background, options);
        }

        //возвращение Bitmap
        return bitmap;
    }

    /**
     * Принимает изображение из ASSET и заносит в Bitmap
     *
     * @param context - текущий Activity
     * @param path - путь к файлу
     * @return - bitmap декодируя его из ASSET
     */
    public static Bitmap decodeAssetBitmap(Context context, String path) {
        try {
            // The copy is a mutable ARGB_8888 bitmap, so callers may draw on it; an IOException
            // or an asset that cannot be decoded becomes null.
            InputStream stream = context.getAssets().open(path);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(stream);
            } finally {
                stream.close();
            }
            return bitmap == null ? null : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        } catch (IOException e) {
            return null;
        }
    }
}
