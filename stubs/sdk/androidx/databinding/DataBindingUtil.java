// Stand-in for the data binding runtime's DataBindingUtil, which is not served here (only
// databinding-common is). It inflates the layout and binds the app's binding class for it:
// <context package>.databinding.<Name>, Name being the root view's android:tag if it has one (as a
// layout's <data class=...> would name it), else the layout's name in CamelCase + "Binding"
// (activity_gallery__home -> ActivityGalleryHomeBinding). That class is made with its public
// (View root) constructor.
package androidx.databinding;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {

    private DataBindingUtil() {
    }

    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return bind(content.getChildAt(0), layoutId);
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(layoutId, parent, attachToParent);
        if (attachToParent) {
            root = parent.getChildAt(parent.getChildCount() - 1);
        }
        return bind(root, layoutId);
    }

    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bind(View root, int layoutId) {
        Context context = root.getContext();
        String name;
        if (root.getTag() instanceof String) {
            name = (String) root.getTag();
        } else {
            StringBuilder camel = new StringBuilder();
            for (String part : context.getResources().getResourceEntryName(layoutId).split("_")) {
                if (!part.isEmpty()) {
                    camel.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
                }
            }
            name = camel + "Binding";
        }
        try {
            return (T) Class.forName(context.getPackageName() + ".databinding." + name)
                    .getConstructor(View.class).newInstance(root);
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }
}
