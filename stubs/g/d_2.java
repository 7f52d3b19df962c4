package g;

import java.io.IOException;

/** Delegate for okio.BufferedSink (okio 1.17.2). */
public interface d_2 {
  okio.BufferedSink b();

  default d_2 write(byte[] source, int offset, int byteCount) throws IOException {
    b().write(source, offset, byteCount);
    return this;
  }

  default long G(s source) throws IOException {
    return b().writeAll(source.a());
  }
}
