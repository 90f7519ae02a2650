/*
 * Tracks which TouchableSpan a finger is on in a TextView, marks that span pressed and selects its
 * text while the touch stays on it, and clears both once the finger leaves it or the gesture ends.
 * onTouchEvent lets LinkMovementMethod handle each event first and returns that result unchanged.
 * getPressedSpan turns the touch point into a character offset. The pressedSpan field carries the
 * span from ACTION_DOWN to the later events of the same gesture. An ACTION_UP that the base method
 * does not consume is passed on as a click to the parent ViewGroup.
 */
package com.syrovio.garden.teacher.tikshow.utils.autolinktextview;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

class LinkTouchMovementMethod extends LinkMovementMethod  {
    private TouchableSpan pressedSpan;

    @Override
    public boolean onTouchEvent(TextView textView, final Spannable spannable, MotionEvent motionEvent) {

        int action = motionEvent.getAction();
        // The base result is taken before any pressed state changes, and it is the value this
        // method returns.
        final boolean super_result = super.onTouchEvent(textView, spannable, motionEvent);

        if (action == MotionEvent.ACTION_DOWN) {
            pressedSpan = getPressedSpan(textView, spannable, motionEvent);

            if (pressedSpan != null) {
                pressedSpan.setPressed(true);
                Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan), spannable.getSpanEnd(pressedSpan));
            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            TouchableSpan touchedSpan = getPressedSpan(textView, spannable, motionEvent);

            // Moving inside the same span keeps it pressed; moving onto another span or plain text
            // drops it and does not press the new span.
            if (pressedSpan != null && touchedSpan != pressedSpan) {
                pressedSpan.setPressed(false);
                pressedSpan = null;
                Selection.removeSelection(spannable);
            }
        } else {

                // This branch handles ACTION_UP, ACTION_CANCEL and any other action, and it also
                // turns off the TextView's clickable flag.
                if (pressedSpan != null) {
                    pressedSpan.setPressed(false);
                    textView.setClickable(false);
                }
                pressedSpan = null;
                Selection.removeSelection(spannable);

            // A tap on plain text that the base method ignores is forwarded, so it acts as a tap
            // on the containing ViewGroup.
            if (!super_result && motionEvent.getAction() == MotionEvent.ACTION_UP) {
                ViewParent viewParent = textView.getParent();

                if (viewParent instanceof ViewGroup )
                    ((ViewGroup)viewParent).performClick();

            }
        }
        return super_result;
    }

    private TouchableSpan getPressedSpan(TextView textView, Spannable spannable, MotionEvent motionEvent) {

        int x = (int) motionEvent.getX();
        int y = (int) motionEvent.getY();

        // Touch coordinates are relative to the view, so padding is subtracted and scroll is added
        // to get layout coordinates; for example x=120 with left padding 20 and scrollX 0 gives
        // 100.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);

        // A zero-length range at the offset returns the spans that cover that character; the first
        // one is used, and null is returned when there are none.
        TouchableSpan[] touchedSpans = spannable.getSpans(off, off, TouchableSpan.class);
        TouchableSpan touchedSpan = null;
        if (touchedSpans.length > 0) {
            touchedSpan = touchedSpans[0];
        }

        return touchedSpan;
    }

}
