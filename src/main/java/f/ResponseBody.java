package f;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import javax.annotation.Nullable;

import okhttp3.MediaType;
import okhttp3.internal.Util;
import okio.Buffer;
import okio.BufferedSource;

/**
 * HTTP Response body — chứa nội dung phản hồi từ server.
 * Có thể đọc dưới dạng String hoặc raw source.
 * Sau khi đọc String xong, source bị đóng.
 */
public abstract class ResponseBody implements Closeable {
  /** Trả về kiểu phương tiện của thân này.
   * @return Loại hoặc null nếu k xác định được
   */
  public abstract @Nullable MediaType contentType();

  /** Trả về độ dài của body.
   * @return Độ dài body
   */
  public abstract long contentLength();

  /**
   * Bodies made by the create methods return the same source on every call, so string() and
   * close() act on one stream.
   */
  public abstract BufferedSource source();

  /** Charset mã hóa cho body này, mặc định UTF-8 nếu k xác định được
   * @return Charset dùng để đọc body
   */
  private Charset charset() {
    MediaType contentType = contentType();
    // With no content type, UTF-8 is used. Otherwise the choice is left to
    // MediaType.charset(Charset), with UTF-8 as its argument.
    return contentType != null ? contentType.charset(StandardCharsets.UTF_8) : StandardCharsets.UTF_8;
  }

  public final String string() throws IOException {
    BufferedSource source = source();
    try {
      // The source is closed in finally, so it is also closed when reading throws.
      return source.readString(Util.bomAwareCharset(source, charset()));
    } finally {
      Util.closeQuietly(source);
    }
  }

  @Override public void close() {
    Util.closeQuietly(source());
  }

  /**
   * @param contentType Loại body(JSON, PlainText, ...)
   * @param contentLength Độ dài body
   * @param source source chứa nội dung
   * @return Một response body
   */
  public static ResponseBody create(@Nullable final MediaType contentType, final long contentLength,
      final BufferedSource source) {
    if (source == null) throw new NullPointerException("source == null");
    return new ResponseBody() {
      @Override public @Nullable MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return contentLength;
      }

      @Override public BufferedSource source() {
        return source;
      }
    };
  }

  /**
   * @param contentType Loại body
   * @param bytes Nội dung body
   * @return Một response body
   */
  public static ResponseBody create(@Nullable MediaType contentType, byte[] bytes) {
    // The content length is bytes.length. A new buffer holding the bytes becomes the source.
    Buffer buffer = new Buffer();
    buffer.write(bytes);
    return create(contentType, bytes.length, buffer);
  }
}
