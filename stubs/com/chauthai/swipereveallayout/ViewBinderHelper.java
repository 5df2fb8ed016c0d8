// Stand-in for SwipeRevealLayout's ViewBinderHelper (com.chauthai.swipereveallayout; not served by
// any registry): keeps each row's open state by the id it is bound with, so a recycled row shows
// the state of the item it now holds, and optionally closes the other rows when one opens.
package com.chauthai.swipereveallayout;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ViewBinderHelper {

    private final Set<String> openIds = new HashSet<>();
    private final Map<String, SwipeRevealLayout> layouts = new HashMap<>();
    private boolean openOnlyOne;

    public void setOpenOnlyOne(boolean openOnlyOne) {
        this.openOnlyOne = openOnlyOne;
    }

    public void bind(SwipeRevealLayout swipeLayout, String id) {
        layouts.values().remove(swipeLayout);
        layouts.put(id, swipeLayout);
        swipeLayout.setSwipeListener(new SwipeRevealLayout.SwipeListener() {
            @Override
            public void onOpened(SwipeRevealLayout view) {
                if (openOnlyOne) {
                    for (String other : new HashSet<>(openIds)) {
                        SwipeRevealLayout layout = layouts.get(other);
                        openIds.remove(other);
                        if (layout != null && layout != view) {
                            layout.close(true);
                        }
                    }
                }
                openIds.add(id);
            }

            @Override
            public void onClosed(SwipeRevealLayout view) {
                openIds.remove(id);
            }
        });
        boolean open = openIds.contains(id);
        openIds.remove(id);
        if (open) {
            swipeLayout.open(false);
        } else {
            swipeLayout.close(false);
        }
    }
}
