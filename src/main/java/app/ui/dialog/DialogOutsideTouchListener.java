/*
 * Hands touches outside a dialog's content area to the dialog as outside touches; touches inside
 * the content return false and take normal handling.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class DialogOutsideTouchListener implements View.OnTouchListener {
    public final Dialog dialog;

    public final int left;

    public final int top;
    public final int touchSlop;

    public DialogOutsideTouchListener(Dialog dialog, Rect windowFrameRect) {
        this.dialog = dialog;
        this.left = windowFrameRect.left;
        this.top = windowFrameRect.top;
        this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        View content = v.findViewById(android.R.id.content);
        // Content bounds in the touched view's coordinates are the frame offset plus the content
        // position, e.g. frame top 63, content top 0 and height 600 give 63 to 663.
        int left = this.left + content.getLeft();
        int right = left + content.getWidth();
        int top = this.top + content.getTop();
        int bottom = top + content.getHeight();
        if (new RectF(left, top, right, bottom).contains(event.getX(), event.getY()))
            return false;
        
        MotionEvent me = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            me.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28 the copy becomes a DOWN one pixel past the touch slop above and left of the
        // origin, e.g. (-17,-17) for slop 16.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            me.setAction(MotionEvent.ACTION_DOWN);
            me.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        
        v.performClick();
        return dialog.onTouchEvent(me);
    }
}
