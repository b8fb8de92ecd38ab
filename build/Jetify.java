// Build tool: rewrites the android.support references of libraries published without AndroidX
// (SmartRefreshLayout 2.1.0) to their AndroidX classes, in place, in the unpacked class folder.
import java.nio.file.*;
import java.util.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Keys are outer support classes in internal slash form and values are their AndroidX names. Inner
 * classes are not listed, because the remapper carries the $ suffix across.
 */
public class Jetify {
    static final Map<String, String> MAP = new HashMap<>();
    static {
        String[][] m = {
            {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
            {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
            {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
            {"android/support/v4/view/NestedScrollingChild", "androidx/core/view/NestedScrollingChild"},
            {"android/support/v4/view/NestedScrollingChildHelper", "androidx/core/view/NestedScrollingChildHelper"},
            {"android/support/v4/view/NestedScrollingParent", "androidx/core/view/NestedScrollingParent"},
            {"android/support/v4/view/NestedScrollingParentHelper", "androidx/core/view/NestedScrollingParentHelper"},
            {"android/support/v4/view/ScrollingView", "androidx/core/view/ScrollingView"},
            {"android/support/v4/view/ViewCompat", "androidx/core/view/ViewCompat"},
            {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
            {"android/support/v4/view/animation/FastOutSlowInInterpolator", "androidx/interpolator/view/animation/FastOutSlowInInterpolator"},
            {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
            {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        };
        for (String[] e : m) MAP.put(e[0], e[1]);
    }

    public static void main(String[] args) throws Exception {
        Remapper remapper = new Remapper() {
            @Override public String map(String name) {
                // Splits at the first $. For example,
                // android/support/v7/widget/RecyclerView$Adapter gives the outer name
                // android/support/v7/widget/RecyclerView and the rest $Adapter, so it maps to
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                int inner = name.indexOf('$');
                String outer = inner < 0 ? name : name.substring(0, inner);
                String rest = inner < 0 ? "" : name.substring(inner);
                if (MAP.containsKey(outer)) return MAP.get(outer) + rest;
                // substring(27) drops the 27-character prefix, so
                // android/support/annotation/NonNull becomes androidx/annotation/NonNull. Other
                // unlisted support names pass through unchanged.
                if (name.startsWith("android/support/annotation/")) return "androidx/annotation/" + name.substring(27);
                return name;
            }
        };
        // args[0] is the root of the class folder. Walking it visits every subfolder, and
        // try-with-resources closes the stream.
        try (var files = Files.walk(Paths.get(args[0]))) {
            // The method reference turns the stream into an Iterable, so the loop body can throw
            // the checked IOException of the file calls.
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                byte[] in = Files.readAllBytes(p);
                // ISO-8859-1 maps each byte to one char, so this finds the prefix in the class's
                // names. A file without it is skipped and left byte for byte as it was.
                if (!new String(in, "ISO-8859-1").contains("android/support/")) continue;
                ClassReader reader = new ClassReader(in);
                // Flag 0 keeps the stack sizes and frames as they were read, with their type names
                // renamed by ClassRemapper. No classes need loading to recompute frames.
                ClassWriter writer = new ClassWriter(0);
                reader.accept(new ClassRemapper(writer, remapper), 0);
                Files.write(p, writer.toByteArray());
            }
        }
    }
}
