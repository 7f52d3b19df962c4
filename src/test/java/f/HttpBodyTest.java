/*
 * Checks the request and response body factories in this package: how text, byte ranges and files
 * become bytes with a content type and length, how a response body picks its charset from a byte
 * order mark, the media type or UTF-8, and that reading or closing a response body closes its
 * source. Request bodies are written into an Okio Buffer and compared as bytes.
 */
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

import okhttp3.MediaType;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class HttpBodyTest {
  @Rule public TemporaryFolder folder = new TemporaryFolder();

  /**
   * Writes the body into an in-memory buffer and returns those bytes, so each call performs a
   * fresh write.
   */
  private static byte[] written(RequestBody body) throws IOException {
    Buffer sink = new Buffer();
    body.writeTo(sink);
    return sink.readByteArray();
  }

  @Test
  public void textBodyWithoutCharsetIsUtf8AndSaysSo() throws IOException {
    // No charset given, so UTF-8 is used and added to the type; é takes two bytes, making five
    // characters six bytes.
    RequestBody body = RequestBody.create(MediaType.parse("text/plain"), "héllo");

    assertEquals("text/plain; charset=utf-8", body.contentType().toString());
    assertEquals(6, body.contentLength());
    assertArrayEquals("héllo".getBytes(StandardCharsets.UTF_8), written(body));
  }

  @Test
  public void textBodyUsesTheTypesCharsetOrUtf8WithoutType() throws IOException {
    // The declared charset encodes é as one byte.
    RequestBody latin = RequestBody.create(MediaType.parse("text/plain; charset=iso-8859-1"), "héllo");
    RequestBody untyped = RequestBody.create(null, "héllo");

    assertEquals("text/plain; charset=iso-8859-1", latin.contentType().toString());
    assertArrayEquals("héllo".getBytes(StandardCharsets.ISO_8859_1), written(latin));
    assertNull(untyped.contentType());
    // Without a type the text is UTF-8, still six bytes.
    assertEquals(6, untyped.contentLength());
  }

  @Test
  public void byteRangeBodyWritesOnlyItsRangeAndChecksBounds() throws IOException {
    // Offset 1, count 2 of four bytes: only bytes 2 and 3 are sent.
    RequestBody body = RequestBody.create(null, new byte[] {1, 2, 3, 4}, 1, 2);

    assertEquals(2, body.contentLength());
    assertArrayEquals(new byte[] {2, 3}, written(body));
    // Offset 1 plus count 2 runs past a two-byte array and is rejected at creation.
    assertThrows(ArrayIndexOutOfBoundsException.class, () -> RequestBody.create(null, new byte[2], 1, 2));
    assertThrows(NullPointerException.class, () -> RequestBody.create(null, (byte[]) null));
  }

  @Test
  public void fileBodyStreamsTheFileOnEachWrite() throws IOException {
    File file = folder.newFile("body.txt");
    Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
    // The body refers to the file itself; its length is read from the file.
    RequestBody body = RequestBody.create(MediaType.parse("text/plain"), file);

    assertEquals(3, body.contentLength());
    assertEquals("abc", new String(written(body), StandardCharsets.UTF_8));
    // A second write reads the file again and gives the same bytes.
    assertEquals("abc", new String(written(body), StandardCharsets.UTF_8));
    assertTrue(file.delete());
    // Once the file is gone, a write fails.
    assertThrows(FileNotFoundException.class, () -> written(body));
  }

  @Test
  public void responseBodyReadsWithBomTypeOrUtf8() throws IOException {
    byte[] utf8 = "héllo".getBytes(StandardCharsets.UTF_8);
    byte[] bom = new byte[utf8.length + 3];
    // EF BB BF is the UTF-8 byte order mark, placed ahead of the UTF-8 text.
    bom[0] = (byte) 0xEF;
    bom[1] = (byte) 0xBB;
    bom[2] = (byte) 0xBF;
    System.arraycopy(utf8, 0, bom, 3, utf8.length);
    MediaType latin = MediaType.parse("text/plain; charset=iso-8859-1");

    // The mark overrides the Latin-1 media type and the text decodes as UTF-8.
    assertEquals("héllo", ResponseBody.create(latin, bom).string());
    // Without the mark the Latin-1 type applies, so the two UTF-8 bytes of é read as two
    // characters.
    assertEquals("hÃ©llo", ResponseBody.create(latin, utf8).string());
    ResponseBody untyped = ResponseBody.create(null, utf8);
    assertEquals(6, untyped.contentLength());
    // With no type the body falls back to UTF-8.
    assertEquals("héllo", untyped.string());
  }

  /** A source holding "x" that sets closed[0] when it is closed. */
  private static BufferedSource closeRecording(boolean[] closed) {
    // Wraps a buffer holding one byte; close only records the call and does not close the buffer.
    return Okio.buffer(new ForwardingSource(new Buffer().writeUtf8("x")) {
      @Override
      public void close() {
        closed[0] = true;
      }
    });
  }

  @Test
  public void responseBodyClosesItsSource() throws IOException {
    boolean[] closed = new boolean[1];

    // string() reads the one byte and then closes the source.
    assertEquals("x", ResponseBody.create(null, 1, closeRecording(closed)).string());
    assertTrue(closed[0]);
    closed[0] = false;
    // close() alone also reaches the source.
    ResponseBody.create(null, 1, closeRecording(closed)).close();
    assertTrue(closed[0]);
    // A null source is rejected at creation.
    assertThrows(NullPointerException.class, () -> ResponseBody.create(null, 0, null));
  }
}
