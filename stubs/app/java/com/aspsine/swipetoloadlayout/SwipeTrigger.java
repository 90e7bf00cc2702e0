// Replacement for SwipeToLoadLayout (not served by any registry): how the layout tells its header and footer views their state.
package com.aspsine.swipetoloadlayout;

/** A header or footer view: told when its refresh or load-more starts (true) and ends (false). */
public interface SwipeTrigger {
    /**
     * The library's SwipeTrigger has onPrepare, onMove, onRelease, onComplete and onReset instead
     * of this one call.
     */
    void setActive(boolean active);
}
