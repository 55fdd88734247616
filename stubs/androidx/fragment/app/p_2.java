// Stand-in for an obfuscated AndroidX FragmentActivity subclass.
package androidx.fragment.app;

public class p_2 extends FragmentActivity {
}
