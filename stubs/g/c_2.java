package g;

/** Delegate for okio.Buffer (okio 1.17.2), both a source and a sink. */
public final class c_2 implements e_2, d_2 {
  private final okio.Buffer buffer = new okio.Buffer();

  @Override
  public okio.Buffer a() {
    return buffer;
  }

  @Override
  public okio.Buffer b() {
    return buffer;
  }

  public c_2 m0(byte[] source) {
    buffer.write(source);
    return this;
  }
}
