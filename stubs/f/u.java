package f;

import java.nio.charset.Charset;

import javax.annotation.Nullable;

import okhttp3.MediaType;

/** Delegate for okhttp3.MediaType (okhttp 3.14.9). */
public final class u {
  private final MediaType mediaType;

  private u(MediaType mediaType) {
    this.mediaType = mediaType;
  }

  /** The parsed type, or null when the string is not a media type. */
  public static @Nullable u d(String string) {
    MediaType mediaType = MediaType.parse(string);
    return mediaType == null ? null : new u(mediaType);
  }

  public @Nullable Charset a() {
    return mediaType.charset();
  }

  public Charset b(Charset defaultValue) {
    return mediaType.charset(defaultValue);
  }

  @Override
  public String toString() {
    return mediaType.toString();
  }
}
