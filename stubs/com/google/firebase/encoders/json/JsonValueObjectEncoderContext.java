package com.google.firebase.encoders.json;

import android.util.JsonWriter;

import com.google.firebase.l.c_2;
import com.google.firebase.l.f_2;
import com.google.firebase.l.i;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for firebase-encoders-json JsonValueObjectEncoderContext: writes a value as JSON
 * through the registered value and object encoders.
 */
final class JsonValueObjectEncoderContext implements i, f_2 {
  private final JsonWriter writer;
  private final Map<Class<?>, c_2<?>> objectEncoders;
  private final Map<Class<?>, com.google.firebase.l.e_2<?>> valueEncoders;
  private final c_2<Object> fallback;
  private final boolean ignoreNull;

  JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, c_2<?>> objectEncoders,
      Map<Class<?>, com.google.firebase.l.e_2<?>> valueEncoders, c_2<Object> fallback,
      boolean ignoreNull) {
    this.writer = new JsonWriter(writer);
    this.writer.setLenient(true);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
    this.ignoreNull = ignoreNull;
  }

  @Override
  public JsonValueObjectEncoderContext add(String name, Object value) throws IOException {
    if (value == null && ignoreNull) {
      return this;
    }
    writer.name(name);
    return i(value, false);
  }

  @Override
  public JsonValueObjectEncoderContext d(String value) throws IOException {
    writer.value(value);
    return this;
  }

  @Override
  public JsonValueObjectEncoderContext e(boolean value) throws IOException {
    writer.value(value);
    return this;
  }

  /** Writes one value; inline writes an encoded object's fields into the object already open. */
  @SuppressWarnings("unchecked")
  JsonValueObjectEncoderContext i(Object value, boolean inline) throws IOException {
    if (value == null) {
      writer.nullValue();
      return this;
    }
    com.google.firebase.l.e_2<Object> valueEncoder =
        (com.google.firebase.l.e_2<Object>) valueEncoders.get(value.getClass());
    c_2<Object> objectEncoder = (c_2<Object>) objectEncoders.get(value.getClass());
    if (valueEncoder != null) {
      valueEncoder.a(value, this);
    } else if (objectEncoder != null) {
      object(value, objectEncoder, inline);
    } else if (value instanceof Number) {
      writer.value((Number) value);
    } else if (value instanceof Collection) {
      writer.beginArray();
      for (Object item : (Collection<?>) value) {
        i(item, false);
      }
      writer.endArray();
    } else if (value.getClass().isArray()) {
      writer.beginArray();
      for (int n = 0; n < Array.getLength(value); n++) {
        i(Array.get(value, n), false);
      }
      writer.endArray();
    } else if (value instanceof Map) {
      writer.beginObject();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        add(String.valueOf(entry.getKey()), entry.getValue());
      }
      writer.endObject();
    } else {
      object(value, fallback, inline);
    }
    return this;
  }

  private void object(Object value, c_2<Object> encoder, boolean inline) throws IOException {
    if (!inline) {
      writer.beginObject();
    }
    encoder.a(value, this);
    if (!inline) {
      writer.endObject();
    }
  }

  void r() throws IOException {
    writer.flush();
  }
}
