// Stand-in for an obfuscated callback interface: e is told of a URL.
package bg;

public interface t_2 {
    void e(Uf.t_2 url);
}
