/*
 * A full-width popup with a comment field and confirm and cancel buttons. The constructor inflates
 * the layout and installs a touch interceptor that only dismisses on outside touches, and the
 * chainable setters then attach listeners. Confirm and outside dismissal pass the typed text and
 * the shared image list as a CommentBean, while cancel passes just the clicked view. Each path
 * dismisses the popup after notifying its listener.
 */
package com.galvovo.mcc.forum.controls;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galvovo.mcc.R;
import com.galvovo.mcc.forum.bean.CommentBean;
import com.galvovo.sdk.component.interfaces.NoDoubleClickListener;

import java.util.ArrayList;
import java.util.List;

public class CommentPopup extends PopupWindow {

    private View mMenuView;
    private Activity context;
    /**
     * Handed as-is to every CommentBean built here; nothing in this class adds to it.
     */
    private List<String> imgList;

    private TextView tv_confirm;
    private TextView tv_cancel;
    private EditText ev_comment;

    public CommentPopup(Activity context) {
        this.context = context;
        imgList = new ArrayList<>();

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent because the view becomes the popup's content rather than part of
        // an existing hierarchy.
        mMenuView = inflater.inflate(R.layout.layout_comment_popup, null);

        tv_confirm = (TextView) mMenuView.findViewById(R.id.tv_confirm);
        tv_cancel = (TextView) mMenuView.findViewById(R.id.tv_cancel);
        ev_comment = (EditText) mMenuView.findViewById(R.id.ev_comment);

        // 设置PopupWindow的View
        this.setContentView(mMenuView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable so the EditText can take keyboard input; outside-touchable so touches beyond
        // the window arrive as ACTION_OUTSIDE for the interceptor below.
        this.setFocusable(true);
        this.setOutsideTouchable(true);
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

                    dismiss();
                }
                // Returning false leaves the event to normal PopupWindow handling.
                return false;
            }
        });
        // 设置弹出窗体动画效果
        this.setAnimationStyle(R.style.CityPopupAnimation);
        // On older Android releases, outside-touch and back-key handling depend on the popup
        // having a non-null background.
        this.setBackgroundDrawable(new BitmapDrawable());


    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);

    }

    public CommentPopup setOutsideDismiss(final OnConfirmOrDismissListener onClickListener) {
        // Replaces the constructor's interceptor, so outside touches now report the draft comment
        // before the popup closes.
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {

                    if (onClickListener != null) {
                        onClickListener.onEvent(new CommentBean(ev_comment.getText().toString(), imgList));
                    }

                    dismiss();
                }
                return false;
            }
        });

        return this;
    }

    public CommentPopup setCancelClick(final View.OnClickListener onClickListener) {
        tv_cancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A null listener is tolerated, and the popup still closes.
                if (onClickListener != null) {
                    onClickListener.onClick(v);
                }

                dismiss();
            }
        });

        return this;
    }

    public CommentPopup setConfirmClick(final OnConfirmOrDismissListener onClickListener) {
        tv_confirm.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (onClickListener != null) {
                    // The text is read at click time, so it reflects whatever the user typed last.
                    onClickListener.onEvent(new CommentBean(ev_comment.getText().toString(), imgList));
                }

                dismiss();
            }
        });

        return this;
    }

    public interface OnConfirmOrDismissListener {

        void onEvent(CommentBean bean);
    }

}
