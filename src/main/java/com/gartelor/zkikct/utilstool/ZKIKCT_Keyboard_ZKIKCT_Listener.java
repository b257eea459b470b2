/*
 * setListener builds an instance that registers a global layout listener on the activity's decor
 * view. On each layout pass the visible frame height is compared with the last recorded height: a
 * drop of more than 200 px reports keyBoardShow with the drop, a rise of more than 200 px reports
 * keyBoardHide with the rise, and either one moves the baseline. The listener is never removed and
 * the instance is reachable only through it, so it lives as long as the view tree. Calling
 * setListener twice on one activity registers two listeners that both fire.
 */
package com.gartelor.zkikct.utilstool;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Reports the soft keyboard's show and hide from changes of the decor view's visible frame.
 */
public class ZKIKCT_Keyboard_ZKIKCT_Listener {
    private final View rootView;
    /**
     * 0 means no baseline yet, so the first layout pass only records the height and reports
     * nothing.
     */
    private int lastVisibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private ZKIKCT_Keyboard_ZKIKCT_Listener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                if (lastVisibleHeight == 0) {
                    lastVisibleHeight = visibleHeight;
                    return;
                }
                // The 200 threshold is in raw pixels. Baseline 2000 and visible 1200 gives
                // keyBoardShow(800) and baseline 1200, and going back to 2000 gives
                // keyBoardHide(800). Changes of 200 or less leave the baseline alone, so drops of
                // 150 then 100 report a show of 250 on the second pass.
                if (lastVisibleHeight - visibleHeight > 200) {
                    listener.keyBoardShow(lastVisibleHeight - visibleHeight);
                    lastVisibleHeight = visibleHeight;
                } else if (visibleHeight - lastVisibleHeight > 200) {
                    listener.keyBoardHide(visibleHeight - lastVisibleHeight);
                    lastVisibleHeight = visibleHeight;
                }
            }
        });
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // The listener is set right after registration; layout callbacks come later on the main
        // thread, so it is in place before the first report.
        new ZKIKCT_Keyboard_ZKIKCT_Listener(activity).listener = listener;
    }
}
