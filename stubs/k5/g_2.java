// Stand-in for an obfuscated options type passed to encoders.
package k5;

public class g_2 {
}
