// Stand-in for an obfuscated lifecycle listener: told when something starts.
package z5;

public interface i_2 {
    void onStart();
}
