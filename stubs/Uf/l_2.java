// Stand-in for an obfuscated cookie-jar-like interface: c receives values for a URL.
package Uf;

import java.util.List;

public interface l_2 {
    void c(t_2 url, List<?> list);
}
