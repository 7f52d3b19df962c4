package g;

import java.io.File;
import java.io.FileNotFoundException;

/** Delegate for okio.Okio (okio 1.17.2). */
public final class l {
  private l() {}

  public static s f(File file) throws FileNotFoundException {
    okio.Source source = okio.Okio.source(file);
    return () -> source;
  }
}
