package image.gif;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

/**
 * 图像帧数据的解码器
 */
public interface GifDecoder {

    /**
     * 为解码器提供可复用的位图和数组
     */
    interface BitmapProvider {

        /**
         * 获取指定尺寸和色彩格式的位图
         *
         * @param width  位图宽度
         * @param height 位图高度
         * @param config 位图色彩格式
         */
        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        /**
         * 释放不再使用的位图
         *
         * @param bitmap 要释放的位图
         */
        void releaseBitmap(@NonNull Bitmap bitmap);

        /**
         * 获取指定长度的int数组
         *
         * @param size 数组长度
         */
        @NonNull
        int[] obtainIntArray(int size);

        /**
         * 释放int数组
         *
         * @see #obtainIntArray(int)
         */
        void releaseIntArray(@NonNull int[] array);

        /**
         * 获取指定长度的byte数组
         *
         * @param size 数组长度
         */
        @NonNull
        byte[] allocateByteArray(int size);

        /**
         * 释放byte数组
         */
        void releaseByteArray(@NonNull byte[] bytes);
    }

    /**
     * 获取未解码的原始数据
     */
    @NonNull
    ByteBuffer getData();

    /**
     * 触发解码下一帧操作
     */
    void advance();

    /**
     * 解码帧并更新解码状态
     */
    @Nullable
    Bitmap getNextFrame();

    /**
     * 返回宽度
     */
    int getWidth();

    /**
     * 返回高度
     */
    int getHeight();

    /**
     * 重置为初始状态
     */
    void resetFrameIndex();

    /**
     * 获取整个动画的帧数
     */
    int getFrameCount();

    /**
     * 获取当前帧的索引
     */
    int getCurrentFrameIndex();

    /**
     * 清理内存
     */
    void clear();

    /**
     * 设置解码默认的色彩格式
     */
    void setDefaultBitmapFormat(@NonNull Bitmap.Config format);
}
