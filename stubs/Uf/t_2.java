// Stand-in for an obfuscated URL type.
package Uf;

public class t_2 {
    public final String url;

    public t_2(String url) {
        this.url = url;
    }
}
