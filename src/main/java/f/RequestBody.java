package f;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;

import javax.annotation.Nullable;

/**
 * Body của HTTP Request — chứa dữ liệu cần gửi lên server.
 * Dùng factory methods để tạo:
 * - d() → text body
 * - c() → file
 * - e(), f() → binary data
 */
public abstract class RequestBody {

  /**
   * Return được media type cho body này
   * @return Loại body hoặc null nếu k xác định được
   */
  public abstract @Nullable u b();

  /** Return được độ dài của body
   * @return Độ dài body
   * @throws IOException
   */
  public abstract long a() throws IOException;

  /** Write body ra sink
   */
  public abstract void g(g.d_2 sink) throws IOException;

  /** Return một new request body với content là nội dung
   * @param contentType Loại body, charset lấy từ đây nếu có
   * @param content Nội dung request body
   * @return Một request body
   */
  public static RequestBody d(@Nullable u contentType, String content) {
    Charset charset = f.f0.c_2.i;

    // Xử lý charset từ Content-Type
    if (contentType != null) {
      // When the content type names no charset, c_2.i is used instead and "; charset=utf-8" is
      // appended to the header. With a null content type, c_2.i is used and there is no header.
      charset = contentType.a();
      if (charset == null) {
        charset = f.f0.c_2.i;
        contentType = u.d(contentType + "; charset=utf-8");
      }
    }

    byte[] bytes = content.getBytes(charset);
    return e(contentType, bytes);
  }

  /** Returns a new request body with the given bytes as content. */
  public static RequestBody e(@Nullable u contentType, byte[] content) {
    return f(contentType, content, 0, content.length);
  }

  /** Returns a new request body with byteCount bytes of content, starting at offset. */
  public static RequestBody f(@Nullable final u contentType, final byte[] content,
      final int offset, final int byteCount) {
    // This check runs before content.length is read.
    if (content == null) throw new NullPointerException("content == null");
    f.f0.c_2.f(content.length, offset, byteCount);

    // The array is captured as given, not copied. Changes made to it before g runs change what is
    // written. a() reports byteCount, not content.length.
    return new RequestBody() {
      @Override public @Nullable u b() {
        return contentType;
      }

      @Override public long a() {
        return byteCount;
      }

      @Override public void g(g.d_2 sink) throws IOException {
        sink.write(content, offset, byteCount);
      }
    };
  }

  /**
   * Returns a new request body that transmits the content of file.<p>
   */
  public static RequestBody c(@Nullable final u contentType, final File file) {
    if (file == null) throw new NullPointerException("file == null");

    return new RequestBody() {
      @Override public @Nullable u b() {
        return contentType;
      }

      // The file's length is read on each call, so it can differ from what g writes if the file
      // changes in between.
      @Override public long a() {
        return file.length();
      }

      @Override public void g(g.d_2 sink) throws IOException {
        g.s source = null;
        // Each g call opens a new source. It is passed to c_2.g in finally, even when opening
        // throws and source is still null.
        try {
          source = g.l.f(file);
          sink.G(source);
        } finally {
          f.f0.c_2.g(source);
        }
      }
    };
  }
}
