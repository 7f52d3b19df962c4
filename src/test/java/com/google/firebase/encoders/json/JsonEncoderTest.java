package com.google.firebase.encoders.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.google.firebase.l.b_2;
import com.google.firebase.l.c_2;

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

  private static final c_2<Point> POINT =
      (point, context) -> context.add("x", point.x).add("next", point.next).add("tags", point.tags);

  private static final Point NESTED =
      new Point(1, new Point(2, null, Collections.emptyList()), Arrays.asList("a", "b"));

  @Test
  public void encodesNestedObjectsArraysMapsAndValues() {
    TimeZone.setDefault(TimeZone.getTimeZone("GMT+8")); // so that a date written in local time shows
    Map<String, Object> map = new LinkedHashMap<>();
    map.put("point", NESTED);
    map.put("when", new Date(0));
    map.put("ok", true);
    map.put("codes", new int[] {3, 4});
    map.put("text", "say \"hi\"\n");

    String json = new JsonDataEncoderBuilder().g(config -> config.a(Point.class, POINT)).f().b(map);

    assertEquals("{\"point\":{\"x\":1,\"next\":{\"x\":2,\"next\":null,\"tags\":[]},\"tags\":[\"a\",\"b\"]},"
        + "\"when\":\"1970-01-01T00:00:00.000Z\",\"ok\":true,\"codes\":[3,4],"
        + "\"text\":\"say \\\"hi\\\"\\n\"}", json);
  }

  @Test
  public void ignoreNullValuesDropsNullFields() {
    String json = new JsonDataEncoderBuilder().l(Point.class, POINT).h(true).f().b(NESTED.next);

    assertEquals("{\"x\":2,\"tags\":[]}", json);
  }

  @Test
  public void theLatestRegistrationForATypeWins() {
    JsonDataEncoderBuilder builder = new JsonDataEncoderBuilder().l(Date.class, (date, context) -> context.add("ms", date.getTime()));
    assertEquals("{\"ms\":5}", builder.f().b(new Date(5)));
  }

  @Test
  public void aTypeWithoutEncoderFails() {
    b_2 error = assertThrows(b_2.class, () -> new JsonDataEncoderBuilder().f().b(Collections.singletonList(NESTED)));

    assertEquals("Couldn't find encoder for type " + Point.class.getCanonicalName(),
        error.getMessage());
  }
}
