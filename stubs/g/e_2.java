package g;

import java.io.IOException;
import java.nio.charset.Charset;

/** Delegate for okio.BufferedSource (okio 1.17.2). */
public interface e_2 extends s {
  @Override
  okio.BufferedSource a();

  default String C(Charset charset) throws IOException {
    return a().readString(charset);
  }
}
