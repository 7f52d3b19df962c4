package com.google.firebase.encoders.json;

import com.google.firebase.l.f_2;

import java.io.IOException;
import java.io.StringWriter;
import java.io.Writer;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

public final class JsonDataEncoderBuilder implements com.google.firebase.l.g.b_2 {
  private static final com.google.firebase.l.c_2<Object> e = DefaultFallbackEncoder.b();
  private static final com.google.firebase.l.e_2<String> f = StringValueEncoder.b();
  private static final com.google.firebase.l.e_2<Boolean> g = BooleanValueEncoder.b();
  private static final b_2 h = new b_2();
  private final Map<Class<?>, com.google.firebase.l.c_2<?>> a_4 = new HashMap<>();
  private final Map<Class<?>, com.google.firebase.l.e_2<?>> b = new HashMap<>();
  /**
   * Fallback for types with no encoder registered; it always throws.
   */
  private com.google.firebase.l.c_2<Object> c = JsonDataEncoderBuilder.e;
  private boolean d = false;

  /**
   * String, Boolean and Date get value encoders by default; l() on one of these types replaces it.
   */
  public JsonDataEncoderBuilder() {
    m(String.class, f);
    m(Boolean.class, g);
    m(Date.class, h);
  }

  @Override
  public com.google.firebase.l.g.b_2 a(Class type, com.google.firebase.l.c_2 encoder) {
    l(type, encoder);
    return this;
  }

  public com.google.firebase.l.a f() {
    return new com.google.firebase.l.a() {
      @Override
      public void a(Object object, Writer writer) throws IOException {
        // Each call builds a new context from the encoders and flag held at that moment.
        JsonValueObjectEncoderContext context = new JsonValueObjectEncoderContext(writer, JsonDataEncoderBuilder.this.a_4, JsonDataEncoderBuilder.this.b, JsonDataEncoderBuilder.this.c, JsonDataEncoderBuilder.this.d);
        context.i(object, false);
        context.r();
      }

      @Override
      public String b(Object object) {
        StringWriter writer = new StringWriter();
        try {
          a(object, writer);
        } catch (IOException ignored) {
          // a StringWriter does not throw
        }
        return writer.toString();
      }
    };
  }

  public JsonDataEncoderBuilder g(com.google.firebase.l.g.a configurator) {
    configurator.a(this);
    return this;
  }

  public JsonDataEncoderBuilder h(boolean value) {
    d = value;
    return this;
  }

  /**
   * Registering a type here drops it from the value map, so the latest registration for a type
   * wins.
   */
  public <T> JsonDataEncoderBuilder l(Class<T> type, com.google.firebase.l.c_2<? super T> encoder) {
    a_4.put(type, encoder);
    b.remove(type);
    return this;
  }

  /**
   * Registering a type here drops it from the object map, so the latest registration for a type
   * wins.
   */
  public <T> JsonDataEncoderBuilder m(Class<T> type, com.google.firebase.l.e_2<? super T> encoder) {
    b.put(type, encoder);
    a_4.remove(type);
    return this;
  }

  // Writes dates as ISO-8601 strings in UTC
  private static final class b_2 implements com.google.firebase.l.e_2<Date> {
    private static final DateFormat a = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      // The literal 'Z' in the pattern is correct only because the formatter uses UTC; e.g. epoch
      // 0 gives 1970-01-01T00:00:00.000Z.
      a.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void a(Date date, f_2 context) throws IOException {
      context.d(a.format(date));
    }
  }
}
