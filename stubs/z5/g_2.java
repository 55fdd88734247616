// Stand-in for an obfuscated lifecycle interface: f(listener) hands over a listener to start.
package z5;

public interface g_2 {
    void f(i_2 listener);
}
