package f;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.BufferedSink;
import okio.Okio;
import okio.Source;

/**
 * Body của HTTP Request — chứa dữ liệu cần gửi lên server.
 * Dùng factory methods để tạo:
 * - create(MediaType, String) → text body
 * - create(MediaType, File) → file
 * - create(MediaType, byte[]), create(MediaType, byte[], int, int) → binary data
 */
public abstract class RequestBody {

  /**
   * Return được media type cho body này
   * @return Loại body hoặc null nếu k xác định được
   */
  public abstract @Nullable MediaType contentType();

  /** Return được độ dài của body
   * @return Độ dài body
   * @throws IOException
   */
  public abstract long contentLength() throws IOException;

  /** Write body ra sink
   */
  public abstract void writeTo(BufferedSink sink) throws IOException;

  /** Return một new request body với content là nội dung
   * @param contentType Loại body, charset lấy từ đây nếu có
   * @param content Nội dung request body
   * @return Một request body
   */
  public static RequestBody create(@Nullable MediaType contentType, String content) {
    Charset charset = StandardCharsets.UTF_8;

    // Xử lý charset từ Content-Type
    if (contentType != null) {
      // When the content type names no charset, UTF-8 is used instead and "; charset=utf-8" is
      // appended to the header. With a null content type, UTF-8 is used and there is no header.
      charset = contentType.charset();
      if (charset == null) {
        charset = StandardCharsets.UTF_8;
        contentType = MediaType.parse(contentType + "; charset=utf-8");
      }
    }

    byte[] bytes = content.getBytes(charset);
    return create(contentType, bytes);
  }

  /** Returns a new request body with the given bytes as content. */
  public static RequestBody create(@Nullable MediaType contentType, byte[] content) {
    return create(contentType, content, 0, content.length);
  }

  /** Returns a new request body with byteCount bytes of content, starting at offset. */
  public static RequestBody create(@Nullable final MediaType contentType, final byte[] content,
      final int offset, final int byteCount) {
    // This check runs before content.length is read.
    if (content == null) throw new NullPointerException("content == null");
    Util.checkOffsetAndCount(content.length, offset, byteCount);

    // The array is captured as given, not copied. Changes made to it before writeTo runs change
    // what is written. contentLength() reports byteCount, not content.length.
    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return byteCount;
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        sink.write(content, offset, byteCount);
      }
    };
  }

  /**
   * Returns a new request body that transmits the content of file.<p>
   */
  public static RequestBody create(@Nullable final MediaType contentType, final File file) {
    if (file == null) throw new NullPointerException("file == null");

    return new RequestBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      // The file's length is read on each call, so it can differ from what writeTo writes if the
      // file changes in between.
      @Override public long contentLength() {
        return file.length();
      }

      @Override public void writeTo(BufferedSink sink) throws IOException {
        Source source = null;
        // Each writeTo call opens a new source. It is passed to closeQuietly in finally, even when
        // opening throws and source is still null.
        try {
          source = Okio.source(file);
          sink.writeAll(source);
        } finally {
          Util.closeQuietly(source);
        }
      }
    };
  }
}
