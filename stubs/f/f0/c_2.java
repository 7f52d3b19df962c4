package f.f0;

import java.io.Closeable;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.internal.Util;

/** Delegate for okhttp3.internal.Util (okhttp 3.14.9). */
public final class c_2 {
  public static final Charset i = StandardCharsets.UTF_8;

  private c_2() {}

  public static void f(long arrayLength, long offset, long count) {
    Util.checkOffsetAndCount(arrayLength, offset, count);
  }

  public static void g(Closeable closeable) {
    Util.closeQuietly(closeable);
  }

  /** Reads past a byte order mark and returns its charset, else the given one. */
  public static Charset c(g.e_2 source, Charset defaultValue) throws IOException {
    return Util.bomAwareCharset(source.a(), defaultValue);
  }
}
