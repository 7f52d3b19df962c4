package f;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import okio.Buffer;

public class HttpBodyTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  private static byte[] written(RequestBody body) throws IOException {
    g.c_2 sink = new g.c_2();
    body.g(sink);
    return sink.a().readByteArray();
  }

  @Test
  public void textBodyWithoutCharsetIsUtf8AndSaysSo() throws IOException {
    RequestBody body = RequestBody.d(u.d("text/plain"), "héllo");

    assertEquals("text/plain; charset=utf-8", body.b().toString());
    assertEquals(6, body.a());
    assertArrayEquals("héllo".getBytes(StandardCharsets.UTF_8), written(body));
  }

  @Test
  public void textBodyUsesTheTypesCharsetOrUtf8WithoutType() throws IOException {
    RequestBody latin = RequestBody.d(u.d("text/plain; charset=iso-8859-1"), "héllo");
    RequestBody untyped = RequestBody.d(null, "héllo");

    assertEquals("text/plain; charset=iso-8859-1", latin.b().toString());
    assertArrayEquals("héllo".getBytes(StandardCharsets.ISO_8859_1), written(latin));
    assertNull(untyped.b());
    assertEquals(6, untyped.a());
  }

  @Test
  public void byteRangeBodyWritesOnlyItsRangeAndChecksBounds() throws IOException {
    RequestBody body = RequestBody.f(null, new byte[] {1, 2, 3, 4}, 1, 2);

    assertEquals(2, body.a());
    assertArrayEquals(new byte[] {2, 3}, written(body));
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> RequestBody.f(null, new byte[2], 1, 2));
    assertThrows(NullPointerException.class, () -> RequestBody.e(null, null));
  }

  @Test
  public void fileBodyStreamsTheFileOnEachWrite() throws IOException {
    File file = folder.newFile("body.txt");
    Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
    RequestBody body = RequestBody.c(u.d("text/plain"), file);

    assertEquals(3, body.a());
    assertEquals("abc", new String(written(body), StandardCharsets.UTF_8));
    assertEquals("abc", new String(written(body), StandardCharsets.UTF_8));
    assertTrue(file.delete());
    assertThrows(FileNotFoundException.class, () -> written(body));
  }

  @Test
  public void responseBodyReadsWithBomTypeOrUtf8() throws IOException {
    byte[] utf8 = "héllo".getBytes(StandardCharsets.UTF_8);
    byte[] bom = new byte[utf8.length + 3];
    bom[0] = (byte) 0xEF;
    bom[1] = (byte) 0xBB;
    bom[2] = (byte) 0xBF;
    System.arraycopy(utf8, 0, bom, 3, utf8.length);
    u latin = u.d("text/plain; charset=iso-8859-1");

    assertEquals("héllo", ResponseBody.k(latin, bom).p());
    assertEquals("hÃ©llo", ResponseBody.k(latin, utf8).p());
    ResponseBody untyped = ResponseBody.k(null, utf8);
    assertEquals(6, untyped.f());
    assertEquals("héllo", untyped.p());
  }

  @Test
  public void responseBodyClosesItsSource() throws IOException {
    boolean[] closed = new boolean[1];
    Buffer buffer = new Buffer().writeUtf8("x");
    g.e_2 source = new g.e_2() {
      @Override
      public Buffer a() {
        return buffer;
      }

      @Override
      public void close() {
        closed[0] = true;
      }
    };

    assertEquals("x", ResponseBody.j(null, 1, source).p());
    assertTrue(closed[0]);
    closed[0] = false;
    ResponseBody.j(null, 1, source).close();
    assertTrue(closed[0]);
    assertThrows(NullPointerException.class, () -> ResponseBody.j(null, 0, null));
  }
}
