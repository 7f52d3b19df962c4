/*
 * Collects per-type encoders for JSON output and turns them into a DataEncoder. Registrations go
 * into two maps keyed by exact Class, one for object encoders and one for value encoders, and a
 * type is kept in at most one of them. Each call on the encoder returned by build() creates a new
 * JsonValueObjectEncoderContext from the builder's current maps, fallback and null flag, so
 * registrations made after build() still apply to later calls.
 */
package com.google.firebase.encoders.json;

import com.google.firebase.encoders.DataEncoder;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;
import com.google.firebase.encoders.config.Configurator;
import com.google.firebase.encoders.config.EncoderConfig;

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

public final class JsonDataEncoderBuilder implements EncoderConfig<JsonDataEncoderBuilder> {
  private static final ObjectEncoder<Object> DEFAULT_FALLBACK_ENCODER =
      DefaultFallbackEncoder.getInstance();
  private static final ValueEncoder<String> STRING_VALUE_ENCODER = StringValueEncoder.getInstance();
  private static final ValueEncoder<Boolean> BOOLEAN_VALUE_ENCODER = BooleanValueEncoder.getInstance();
  private static final TimestampEncoder TIMESTAMP_ENCODER = new TimestampEncoder();
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders = new HashMap<>();
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders = new HashMap<>();
  /**
   * Starts as the shared DefaultFallbackEncoder, which throws for any type that has no registered
   * encoder.
   */
  private ObjectEncoder<Object> fallbackEncoder = DEFAULT_FALLBACK_ENCODER;
  private boolean ignoreNullValues = false;

  /**
   * String, Boolean and Date get value encoders by default; registering an
   * ObjectEncoder for one of these types replaces it.
   */
  public JsonDataEncoderBuilder() {
    registerEncoder(String.class, STRING_VALUE_ENCODER);
    registerEncoder(Boolean.class, BOOLEAN_VALUE_ENCODER);
    registerEncoder(Date.class, TIMESTAMP_ENCODER);
  }

  public DataEncoder build() {
    return new DataEncoder() {
      @Override
      public void encode(Object object, Writer writer) throws IOException {
        // A fresh context for each call carries no state from one encode to the next.
        JsonValueObjectEncoderContext context = new JsonValueObjectEncoderContext(writer,
            objectEncoders, valueEncoders, fallbackEncoder, ignoreNullValues);
        context.write(object, false);
        context.flush();
      }

      @Override
      public String encode(Object object) {
        StringWriter writer = new StringWriter();
        try {
          encode(object, writer);
        } catch (IOException ignored) {
          // a StringWriter does not throw
        }
        return writer.toString();
      }
    };
  }

  /**
   * Hands this builder to the configurator so it can register encoders in bulk, then returns it
   * for chaining.
   */
  public JsonDataEncoderBuilder configureWith(Configurator configurator) {
    configurator.configure(this);
    return this;
  }

  public JsonDataEncoderBuilder ignoreNullValues(boolean value) {
    ignoreNullValues = value;
    return this;
  }

  @Override
  public <T> JsonDataEncoderBuilder registerEncoder(Class<T> type, ObjectEncoder<? super T> encoder) {
    // Example: registerEncoder(String.class, anObjectEncoder) stores it here and drops the default
    // STRING_VALUE_ENCODER, so strings then go through the object encoder.
    objectEncoders.put(type, encoder);
    valueEncoders.remove(type);
    return this;
  }

  @Override
  public <T> JsonDataEncoderBuilder registerEncoder(Class<T> type, ValueEncoder<? super T> encoder) {
    valueEncoders.put(type, encoder);
    objectEncoders.remove(type);
    return this;
  }

  // Writes dates as ISO-8601 strings in UTC
  private static final class TimestampEncoder implements ValueEncoder<Date> {
    private static final DateFormat DATE_FORMAT =
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

    static {
      DATE_FORMAT.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    @Override
    public void encode(Date date, ValueEncoderContext context) throws IOException {
      context.add(DATE_FORMAT.format(date));
    }
  }
}
