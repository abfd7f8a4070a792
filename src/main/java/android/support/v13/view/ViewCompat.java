/*
 * Routes drag-and-drop calls on a View to one of two implementations picked once, when the class
 * is loaded. The static methods pass their arguments unchanged to IMPL. On Android N and later
 * (BuildCompat.isAtLeastN), IMPL is the API 24 variant, which delegates to ViewCompatApi24.
 * Otherwise it is the base variant, which starts a drag through View.startDrag and ignores cancel
 * and shadow updates.
 */
package android.support.v13.view;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.support.annotation.RequiresApi;
import android.support.v4.os.BuildCompat;
import android.view.View;

@TargetApi(value=13)
@RequiresApi(value=13)
public class ViewCompat
extends android.support.v4.view.ViewCompat {
    /**
     * Set only by the static initializer and shared by every call, so the version check runs once
     * per class load rather than once per call.
     */
    static ViewCompatImpl IMPL;

    static {
        IMPL = BuildCompat.isAtLeastN() ? new Api24ViewCompatImpl() : new BaseViewCompatImpl();
    }

    /**
     * Private so the class is used only through its static methods.
     */
    private ViewCompat() {
    }

    public static boolean startDragAndDrop(View view, ClipData clipData, View.DragShadowBuilder dragShadowBuilder, Object localState, int flags) {
        return IMPL.startDragAndDrop(view, clipData, dragShadowBuilder, localState, flags);
    }

    public static void cancelDragAndDrop(View view) {
        IMPL.cancelDragAndDrop(view);
    }

    public static void updateDragShadow(View view, View.DragShadowBuilder dragShadowBuilder) {
        IMPL.updateDragShadow(view, dragShadowBuilder);
    }

    private static class Api24ViewCompatImpl
    implements ViewCompatImpl {
        Api24ViewCompatImpl() {
        }

        @Override
        public boolean startDragAndDrop(View view, ClipData clipData, View.DragShadowBuilder dragShadowBuilder, Object localState, int flags) {
            return ViewCompatApi24.startDragAndDrop(view, clipData, dragShadowBuilder, localState, flags);
        }

        @Override
        public void cancelDragAndDrop(View view) {
            ViewCompatApi24.cancelDragAndDrop(view);
        }

        @Override
        public void updateDragShadow(View view, View.DragShadowBuilder dragShadowBuilder) {
            ViewCompatApi24.updateDragShadow(view, dragShadowBuilder);
        }
    }

    private static class BaseViewCompatImpl
    implements ViewCompatImpl {
        BaseViewCompatImpl() {
        }

        @Override
        public boolean startDragAndDrop(View view, ClipData clipData, View.DragShadowBuilder dragShadowBuilder, Object localState, int flags) {
            return view.startDrag(clipData, dragShadowBuilder, localState, flags);
        }

        /**
         * Does nothing, so on releases before N a cancel request has no effect.
         */
        @Override
        public void cancelDragAndDrop(View view) {
        }

        /**
         * Also a no-op, so the shadow built for startDrag stays unchanged.
         */
        @Override
        public void updateDragShadow(View view, View.DragShadowBuilder dragShadowBuilder) {
        }
    }

    /**
     * Common contract for the two variants; IMPL holds exactly one of them.
     */
    static interface ViewCompatImpl {
        public boolean startDragAndDrop(View view, ClipData clipData, View.DragShadowBuilder dragShadowBuilder, Object localState, int flags);

        public void cancelDragAndDrop(View view);

        public void updateDragShadow(View view, View.DragShadowBuilder dragShadowBuilder);
    }
}
