// Stand-in for javax.inject.Provider (obfuscated as javax.a.a in the in-app messaging code).
package javax.a;

public interface a_2<T> {

    T a();
}
