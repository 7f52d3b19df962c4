package g;

import java.io.Closeable;
import java.io.IOException;

/** Delegate for okio.Source (okio 1.17.2). */
public interface s extends Closeable {
  okio.Source a();

  @Override
  default void close() throws IOException {
    a().close();
  }
}
