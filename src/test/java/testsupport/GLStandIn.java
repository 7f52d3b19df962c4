/*
 * Builds a GL20 through a dynamic proxy whose handler switches on the called method's name:
 * generate and create calls draw from one counter, shader and program status queries read 1 for
 * compile, link and validate status, and all other calls get an empty value of their return type.
 * Each create() call has its own counter, so ids start at 1 and are unique only within one proxy.
 */
package testsupport;

import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Test stand-in for OpenGL: hands out ids, reports shaders compiled and linked and
 * frame buffers complete, and does nothing else.
 */
public final class GLStandIn {
    public static GL20 create() {
        AtomicInteger ids = new AtomicInteger();
        return (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[]{GL20.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "glGenTexture": case "glGenBuffer": case "glGenFramebuffer": case "glGenRenderbuffer":
                case "glCreateShader": case "glCreateProgram":
                    return ids.incrementAndGet();
                case "glGenTextures": case "glGenBuffers": case "glGenFramebuffers": case "glGenRenderbuffers": {
                    IntBuffer b = (IntBuffer) a[1];
                    // Writes at absolute indices counted from the buffer's position, so the
                    // position does not move; for n = 3 at position 0 with the counter at 5, slots
                    // 0, 1 and 2 get 6, 7 and 8.
                    for (int i = 0; i < (Integer) a[0]; i++) b.put(b.position() + i, ids.incrementAndGet());
                    return null;
                }
                case "glGetShaderiv": case "glGetProgramiv": {
                    int pname = (Integer) a[1];
                    ((IntBuffer) a[2]).put(((IntBuffer) a[2]).position(), pname == GL20.GL_COMPILE_STATUS
                            || pname == GL20.GL_LINK_STATUS || pname == GL20.GL_VALIDATE_STATUS ? 1 : 0);
                    return null;
                }
                case "glCheckFramebufferStatus": return GL20.GL_FRAMEBUFFER_COMPLETE;
                // Object methods reach this handler too, so they are answered here on identity.
                case "hashCode": return System.identityHashCode(p);
                case "equals": return p == a[0];
                case "toString": return "GL20 stand-in";
            }
            Class<?> r = m.getReturnType();
            // if statements, not one conditional: a chained ?: promotes to float and unboxes null
            if (r == String.class) return "";
            if (r == boolean.class) return false;
            if (r == int.class) return 0;
            if (r == float.class) return 0f;
            if (r == long.class) return 0L;
            // Void methods and object returns such as buffers get null.
            return null;
        });
    }
}
