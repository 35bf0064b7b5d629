// Stand-in for the support library's Fragment (com.android.support:support-v4, not on Maven Central).
// Glide 3 names it in overloads of Glide.with, so javac needs the type to pick an overload.
package android.support.v4.app;

public class Fragment {
}
