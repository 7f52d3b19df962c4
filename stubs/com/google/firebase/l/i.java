package com.google.firebase.l;

import java.io.IOException;

/** Stand-in for firebase-encoders ObjectEncoderContext: object encoders add their fields here. */
public interface i {
  i add(String name, Object value) throws IOException;
}
