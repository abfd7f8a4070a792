// Stand-in for the unserved support-v13 class ViewCompatApi24 used by ViewCompat: only the members it calls.
package android.support.v13.view;

import android.content.ClipData;
import android.support.annotation.RequiresApi;
import android.view.View;

/** Drag-and-drop calls delegated to the API 24 framework View methods. */
@RequiresApi(24)
class ViewCompatApi24 {

    private ViewCompatApi24() {
    }

    static boolean startDragAndDrop(View view, ClipData data, View.DragShadowBuilder shadowBuilder,
            Object localState, int flags) {
        return view.startDragAndDrop(data, shadowBuilder, localState, flags);
    }

    static void cancelDragAndDrop(View view) {
        view.cancelDragAndDrop();
    }

    static void updateDragShadow(View view, View.DragShadowBuilder shadowBuilder) {
        view.updateDragShadow(shadowBuilder);
    }
}
