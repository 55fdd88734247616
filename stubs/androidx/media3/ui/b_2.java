// Stand-in for an obfuscated Media3 UI class: a control that f shows or hides.
package androidx.media3.ui;

public class b_2 {
    public boolean shown;

    public void f(boolean show) {
        shown = show;
    }
}
