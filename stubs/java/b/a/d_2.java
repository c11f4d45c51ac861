// Stand-in for dagger's Preconditions (dagger.internal, obfuscated as b.a.d in the in-app
// messaging code): checkNotNull with a message.
package b.a;

public final class d_2 {

    public static <T> T a(T reference, String message) {
        if (reference == null) {
            throw new NullPointerException(message);
        }
        return reference;
    }
}
