/*
 * Encodes maps, arrays, dates and a registered object type with the Firebase JSON encoder and
 * checks the exact text, the dropping of null fields, and the error for a type with no encoder.
 */
package com.google.firebase.encoders.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.ObjectEncoder;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.junit.Test;

public class JsonEncoderTest {
  static final class Point {
    final int x;
    final Point next;
    final List<String> tags;

    Point(int x, Point next, List<String> tags) {
      this.x = x;
      this.next = next;
      this.tags = tags;
    }
  }

  /**
   * Writes x, next and tags in that order; next goes through this same encoder when set and is
   * written as null when not, and tags becomes a JSON array.
   */
  private static final ObjectEncoder<Point> POINT =
      (point, context) -> context.add("x", point.x).add("next", point.next).add("tags", point.tags);

  /**
   * Two levels deep: the inner point has no next and empty tags, giving the null and [] in the
   * expected text.
   */
  private static final Point NESTED =
      new Point(1, new Point(2, null, Collections.emptyList()), Arrays.asList("a", "b"));

  @Test
  public void encodesNestedObjectsArraysMapsAndValues() {
    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8")); // so that a date written in local time shows
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("point", NESTED);
    // Epoch 0 is expected as 1970-01-01T00:00:00.000Z, the UTC instant, although the default zone
    // is GMT+8.
    map.put("when", new Date(0));
    map.put("ok", true);
    map.put("codes", new int[] {3, 4});
    // The quotes and the newline must come out escaped as \" and \n.
    map.put("text", "say \"hi\"\n");

    String json = new JsonDataEncoderBuilder().configureWith(config -> config.registerEncoder(Point.class, POINT))
        .build().encode(map);

    assertEquals("{\"point\":{\"x\":1,\"next\":{\"x\":2,\"next\":null,\"tags\":[]},\"tags\":[\"a\",\"b\"]},"
        + "\"when\":\"1970-01-01T00:00:00.000Z\",\"ok\":true,\"codes\":[3,4],"
        + "\"text\":\"say \\\"hi\\\"\\n\"}", json);
  }

  @Test
  public void ignoreNullValuesDropsNullFields() {
    // With null values ignored, the inner point loses its next field and keeps x and tags.
    String json = new JsonDataEncoderBuilder().registerEncoder(Point.class, POINT).ignoreNullValues(true)
        .build().encode(NESTED.next);

    assertEquals("{\"x\":2,\"tags\":[]}", json);
  }

  @Test
  public void theLatestRegistrationForATypeWins() {
    ObjectEncoder<Date> millis = (date, context) -> context.add("ms", date.getTime());
    JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder().registerEncoder(Date.class, millis);
    // The registered encoder replaces the built-in date format: Date(5) comes out as an object
    // with ms 5.
    assertEquals("{\"ms\":5}", builder.build().encode(new Date(5)));
  }

  @Test
  public void aTypeWithoutEncoderFails() {
    EncodingException error = assertThrows(EncodingException.class,
        () -> new JsonDataEncoderBuilder().build().encode(Collections.singletonList(NESTED)));

    // The message names the type by its canonical name.
    assertEquals("Couldn't find encoder for type " + Point.class.getCanonicalName(),
        error.getMessage());
  }
}
