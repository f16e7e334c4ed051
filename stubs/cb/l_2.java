// Stand-in for an obfuscated library callback that IterableSource calls once when it is made.
package cb;

public interface l_2 {
    void a();
}
