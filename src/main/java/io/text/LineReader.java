/*
 * Reads text lines from a byte stream through a fixed-size buffer indexed by position and limit,
 * ending each line at \n and dropping a \r just before it. readLine first scans the bytes already
 * buffered. If no line end is there, it copies the rest into a growing byte stream and refills
 * until one is found. Reads and close lock on the input stream, and close drops the buffer so
 * later reads fail.
 */
package io.text;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 按行读取文本数据的包装器类。包装的输入流应仅由此读取器访问，
 * 否则读取的字符数据将不可预测。
 */

public class LineReader implements Closeable {
    public final InputStream inputStream;  // 底层输入流
    public final Charset charset;          // 字符集编码
    /**
     * Becomes null on close; readLine checks it to refuse further use.
     */
    public byte[] buffer;                   // 缓冲区
    public int position;                   // 当前读取位置
    /**
     * Bytes from position up to limit are unread; readLine sets limit to -1 before a refill, so a
     * stream end leaves it there for isEof.
     */
    public int limit;                      // 缓冲区中有效数据的边界

    public LineReader(InputStream source, Charset charset) {
        this(source, 8192, charset); // 默认缓冲区大小为8KB（8192字节）
    }

    /**
     * 用指定的容量构建一个新的行读取器，容量是内部缓冲区大小的字节数。
     *
     * @param source    源输入流
     * @param capacity  缓冲区容量（不能为负数）
     * @param charset   字符集，必须为支持的字符集
     *
     * @throws NullPointerException 如果输入流或字符集为null
     * @throws IllegalArgumentException 如果容量小于0或字符集不支持
     */
    public LineReader(InputStream source, int capacity, Charset charset) {
        // 检查输入参数有效性
        if (source == null || charset == null) {
            throw null; // 抛出NullPointerException
        }
        if (capacity < 0) {
            throw new IllegalArgumentException("capacity <= 0");
        }
        // Any charset other than CharsetConstants.SUPPORTED_CHARSET is refused.
        if (!charset.equals(CharsetConstants.SUPPORTED_CHARSET)) {
            throw new IllegalArgumentException("Unsupported encoding");
        }

        // 初始化成员变量
        inputStream = source;
        this.charset = charset;
        buffer = new byte[capacity]; // 创建指定容量的缓冲区
    }

    /**
     * 检查并刷新缓冲区
     * 当缓冲区数据被完全读取后调用此方法填充缓冲区
     */
    public final void fillBuffer() throws IOException {
        // 从输入流读取数据到缓冲区
        int bytesRead = inputStream.read(buffer, 0, buffer.length);
        if (bytesRead == -1) {
            // At stream end limit and position are left as they were before this call.
            throw new EOFException(); // 流结束，抛出EOF异常
        }
        // 更新缓冲区状态
        limit = bytesRead;  // 设置缓冲区有效数据边界
        position = 0;       // 重置当前读取位置
    }

    public boolean isEof() {
        // True only after readLine set limit to -1 and the following refill hit the end of the
        // stream.
        return this.limit == -1;
    }

    public String readLine() throws IOException {
        // 同步控制：整个方法块加锁
        synchronized (inputStream) {
            if (buffer == null) {
                throw new IOException("LineReader is closed");
            }

            // 第一阶段：尝试在现有缓冲区中找到换行符
            if (position >= limit) {
                fillBuffer(); // 缓冲区为空，填充数据
            }

            // 在当前缓冲区范围内搜索换行符(\n)
            for (int i = position; i != limit; ++i) {
                // For example, with "ab\r\ncd\n" and position 0, the \n is found at 3, the \r at 2
                // moves end to 2, the line is "ab" and position becomes 4.
                if (buffer[i] != '\n') continue; // 非换行符跳过

                // 计算有效字符串结束位置（处理可能的回车符\r）
                int end = i; // 换行符位置（即潜在结束点）
                // 如果当前未到缓冲区开头且前一字符是\r，则结束位置回溯一个字符
                if (i != position && buffer[end - 1] == '\r') {
                    --end; // 去除行尾的回车符
                }

                // 将缓冲区中的字节转换为字符串
                String line = new String(buffer, position, end - position, charset.name());
                position = i + 1; // 更新读取位置到换行符之后
                return line;      // 返回读取的行
            }

            // 第二阶段：当前缓冲区中无完整行，需要处理跨缓冲区的情况
            // 创建自定义ByteArrayOutputStream，能智能处理回车符\r结尾
            ByteArrayOutputStream stream = new ByteArrayOutputStream(
                    80 + (limit - position)) { // 预分配合理初始容量
                /**
                 * 重写toString()方法以处理行尾的\r
                 * 当最后一个字符是\r时，结果中不包含它
                 */
                @Override
                public String toString() {
                    // 检查流结尾是否是回车符
                    int length = this.count > 0 && this.buf[this.count - 1] == '\r'
                            ? this.count - 1 : this.count;
                    try {
                        return new String(buf, 0, length, LineReader.this.charset.name());
                    } catch (final UnsupportedEncodingException ex) {
                        throw new AssertionError(ex);
                    }
                }
            };

            // 第三阶段：持续填充缓冲区直到找到换行符
            while (true) {
                // 将当前缓冲区剩余数据写入流
                stream.write(buffer, position, limit - position);
                // Set before the refill so that, if the stream ends, limit stays -1 and isEof
                // reports true.
                limit = -1; // 标记流已结束，填充成功后会被覆盖

                fillBuffer(); // 从底层流获取新数据

                // 在新填充的缓冲区中搜索换行符
                for (int i = position; i != limit; ++i) {
                    if (buffer[i] != '\n') continue;

                    // 找到换行符
                    if (i != position) {
                        stream.write(buffer, position, i - position);
                    }
                    position = i + 1;
                    return stream.toString(); // 返回合并的行数据
                }
            }
        }
    }

    /**
     * 关闭读取器和底层流，以及释放资源
     */
    @Override
    public void close() throws IOException {
        synchronized (inputStream) {
            // Only the first close shuts the stream; later calls find buffer null and return.
            if (buffer != null) {
                buffer = null;
                inputStream.close();
            }
        }
    }
}
