// Stand-in for an obfuscated lifecycle interface: a(listener) registers a listener.
package z5;

public interface m_2 {
    void a(i_2 listener);
}
