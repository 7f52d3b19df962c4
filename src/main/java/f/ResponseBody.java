package f;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

/**
 * HTTP Response body — chứa nội dung phản hồi từ server.
 * Có thể đọc dưới dạng String hoặc raw source.
 * Sau khi đọc String xong, source bị đóng.
 */
public abstract class ResponseBody implements Closeable {
  /** Trả về kiểu phương tiện của thân này.
   * @return Loại hoặc null nếu k xác định được
   */
  public abstract @Nullable u h();

  /** Trả về độ dài của body.
   * @return Độ dài body
   */
  public abstract long f();

  /**
   * Bodies made by j and k return the same source on every call, so p() and close() act on one
   * stream.
   */
  public abstract g.e_2 l();

  /** Charset mã hóa cho body này, mặc định c_2.i nếu k xác định được
   * @return Charset dùng để đọc body
   */
  private Charset e() {
    u contentType = h();
    // With no content type, c_2.i is used. Otherwise the choice is left to b, with c_2.i as its
    // argument.
    return contentType != null ? contentType.b(f.f0.c_2.i) : f.f0.c_2.i;
  }

  public final String p() throws IOException {
    g.e_2 source = l();
    try {
      // The source is closed in finally, so it is also closed when reading throws.
      return source.C(f.f0.c_2.c(source, e()));
    } finally {
      f.f0.c_2.g(source);
    }
  }

  @Override public void close() {
    f.f0.c_2.g(l());
  }

  /**
   * @param contentType Loại body(JSON, PlainText, ...)
   * @param contentLength Độ dài body
   * @param source source chứa nội dung
   * @return Một response body
   */
  public static ResponseBody j(@Nullable final u contentType, final long contentLength,
      final g.e_2 source) {
    if (source == null) throw new NullPointerException("source == null");
    return new ResponseBody() {
      @Override public @Nullable u h() {
        return contentType;
      }

      @Override public long f() {
        return contentLength;
      }

      @Override public g.e_2 l() {
        return source;
      }
    };
  }

  /**
   * @param contentType Loại body
   * @param bytes Nội dung body
   * @return Một response body
   */
  public static ResponseBody k(@Nullable u contentType, byte[] bytes) {
    // The content length is bytes.length. A new buffer holding the bytes becomes the source.
    g.c_2 buffer = new g.c_2();
    buffer.m0(bytes);
    return j(contentType, bytes.length, buffer);
  }
}
