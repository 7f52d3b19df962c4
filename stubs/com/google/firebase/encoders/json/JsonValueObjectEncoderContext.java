/*
 * Writes values as JSON through one shared JsonWriter. write tries a registered value encoder,
 * then an object encoder, then numbers, collections, arrays and maps, and otherwise the fallback.
 * A context from nested shares the writer, and endNested closes its object before the parent
 * writes again.
 */
package com.google.firebase.encoders.json;

import android.util.Base64;
import android.util.JsonWriter;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoder;
import com.google.firebase.encoders.ObjectEncoderContext;
import com.google.firebase.encoders.ValueEncoder;
import com.google.firebase.encoders.ValueEncoderContext;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Array;
import java.util.Collection;
import java.util.Map;

/**
 * Stand-in for firebase-encoders-json JsonValueObjectEncoderContext: writes a value as JSON
 * through the registered value and object encoders.
 */
final class JsonValueObjectEncoderContext implements ObjectEncoderContext, ValueEncoderContext {
  private final JsonWriter writer;
  private final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
  private final Map<Class<?>, ValueEncoder<?>> valueEncoders;
  private final ObjectEncoder<Object> fallback;
  private final boolean ignoreNull;
  /** The object opened by nested(); it ends before this context writes again. */
  private JsonValueObjectEncoderContext nestedContext;

  JsonValueObjectEncoderContext(Writer writer, Map<Class<?>, ObjectEncoder<?>> objectEncoders,
      Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder<Object> fallback,
      boolean ignoreNull) {
    this.writer = new JsonWriter(writer);
    this.writer.setLenient(true);
    this.objectEncoders = objectEncoders;
    this.valueEncoders = valueEncoders;
    this.fallback = fallback;
    this.ignoreNull = ignoreNull;
  }

  private JsonValueObjectEncoderContext(JsonValueObjectEncoderContext parent) {
    this.writer = parent.writer;
    this.objectEncoders = parent.objectEncoders;
    this.valueEncoders = parent.valueEncoders;
    this.fallback = parent.fallback;
    this.ignoreNull = parent.ignoreNull;
  }

  @Override
  public JsonValueObjectEncoderContext add(String name, Object value) throws IOException {
    endNested();
    if (value == null && ignoreNull) {
      return this;
    }
    writer.name(name);
    return write(value, false);
  }

  @Override
  public JsonValueObjectEncoderContext add(String name, double value) throws IOException {
    return add(name, (Object) value);
  }

  @Override
  public JsonValueObjectEncoderContext add(String name, int value) throws IOException {
    return add(name, (Object) value);
  }

  @Override
  public JsonValueObjectEncoderContext add(String name, long value) throws IOException {
    return add(name, (Object) value);
  }

  @Override
  public JsonValueObjectEncoderContext add(String name, boolean value) throws IOException {
    return add(name, (Object) value);
  }

  @Override
  public JsonValueObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public JsonValueObjectEncoderContext add(FieldDescriptor field, float value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public JsonValueObjectEncoderContext add(FieldDescriptor field, double value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public JsonValueObjectEncoderContext add(FieldDescriptor field, int value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public JsonValueObjectEncoderContext add(FieldDescriptor field, long value) throws IOException {
    return add(field.getName(), value);
  }

  @Override
  public JsonValueObjectEncoderContext add(FieldDescriptor field, boolean value) throws IOException {
    return add(field.getName(), value);
  }

  /** Writes an encoded object's fields into the object already open. */
  @Override
  public JsonValueObjectEncoderContext inline(Object value) throws IOException {
    endNested();
    return write(value, true);
  }

  /** Opens an object under the name; its fields go through the returned context. */
  @Override
  public JsonValueObjectEncoderContext nested(String name) throws IOException {
    endNested();
    writer.name(name).beginObject();
    nestedContext = new JsonValueObjectEncoderContext(this);
    return nestedContext;
  }

  @Override
  public JsonValueObjectEncoderContext nested(FieldDescriptor field) throws IOException {
    return nested(field.getName());
  }

  @Override
  public JsonValueObjectEncoderContext add(String value) throws IOException {
    writer.value(value);
    return this;
  }

  @Override
  public JsonValueObjectEncoderContext add(float value) throws IOException {
    writer.value(value);
    return this;
  }

  @Override
  public JsonValueObjectEncoderContext add(double value) throws IOException {
    writer.value(value);
    return this;
  }

  @Override
  public JsonValueObjectEncoderContext add(int value) throws IOException {
    writer.value(value);
    return this;
  }

  @Override
  public JsonValueObjectEncoderContext add(long value) throws IOException {
    writer.value(value);
    return this;
  }

  @Override
  public JsonValueObjectEncoderContext add(boolean value) throws IOException {
    writer.value(value);
    return this;
  }

  /** Writes the bytes as a Base64 string. */
  @Override
  public JsonValueObjectEncoderContext add(byte[] value) throws IOException {
    writer.value(value == null ? null : Base64.encodeToString(value, Base64.NO_WRAP));
    return this;
  }

  /** Writes one value; inline writes an encoded object's fields into the object already open. */
  @SuppressWarnings("unchecked")
  JsonValueObjectEncoderContext write(Object value, boolean inline) throws IOException {
    if (value == null) {
      writer.nullValue();
      return this;
    }
    ValueEncoder<Object> valueEncoder = (ValueEncoder<Object>) valueEncoders.get(value.getClass());
    ObjectEncoder<Object> objectEncoder =
        (ObjectEncoder<Object>) objectEncoders.get(value.getClass());
    if (valueEncoder != null) {
      valueEncoder.encode(value, this);
    } else if (objectEncoder != null) {
      object(value, objectEncoder, inline);
    } else if (value instanceof Number) {
      writer.value((Number) value);
    } else if (value instanceof Collection) {
      writer.beginArray();
      for (Object item : (Collection<?>) value) {
        write(item, false);
      }
      writer.endArray();
    } else if (value.getClass().isArray()) {
      writer.beginArray();
      for (int n = 0; n < Array.getLength(value); n++) {
        write(Array.get(value, n), false);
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

  private void object(Object value, ObjectEncoder<Object> encoder, boolean inline)
      throws IOException {
    if (!inline) {
      writer.beginObject();
    }
    encoder.encode(value, this);
    endNested();
    if (!inline) {
      writer.endObject();
    }
  }

  /** Ends the object that nested() opened, if any. */
  private void endNested() throws IOException {
    if (nestedContext != null) {
      nestedContext.endNested();
      writer.endObject();
      nestedContext = null;
    }
  }

  void flush() throws IOException {
    writer.flush();
  }
}
