// Stand-in for dagger's Factory (dagger.internal, obfuscated as b.a.b in the in-app messaging code).
package b.a;

public interface b_2 {

    Object a();
}
