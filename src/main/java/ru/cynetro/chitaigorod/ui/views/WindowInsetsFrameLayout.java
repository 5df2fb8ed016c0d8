/*
 * Frame layout that asks for window insets to be dispatched again whenever a child is added, so a
 * child attached after the first inset pass still receives them. Removing a child triggers
 * nothing. All three constructors lead into the last one, which installs the listener.
 */
package ru.cynetro.chitaigorod.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class WindowInsetsFrameLayout extends FrameLayout {

    public WindowInsetsFrameLayout(Context context) {
        this(context, null);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WindowInsetsFrameLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Setting another hierarchy-change listener on this view replaces this one and stops the
        // re-dispatch.
        setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View view, View view2) {
                requestApplyInsets();
            }

            @Override
            public void onChildViewRemoved(View view, View view2) {

            }
        });
    }
}
