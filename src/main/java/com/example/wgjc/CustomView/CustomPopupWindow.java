/*
 * Bottom popup with four buttons (take photo, select, delete photo, cancel) and a delete row.
 * Every button gets the same click listener, which passes the clicked view to the
 * OnItemClickListener, and the receiver tells the buttons apart by the view's id. The popup fills
 * the width, wraps its height and is focusable, with a transparent background.
 */
package com.example.wgjc.CustomView;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.example.wgjc.R;

/*
 * 底部选择图片弹框: 拍照 / 从相册选择 / 删除照片 / 取消
 * 点击的按钮交给 OnItemClickListener 处理
 * */
public class CustomPopupWindow extends PopupWindow {

    //删除照片那一行, 默认隐藏, 由调用者决定是否显示
    public LinearLayout llDelPic;

    /**
     * Read only when a click happens, so setOnItemClickListener must be called before the popup is
     * shown.
     */
    private OnItemClickListener mListener;

    //每个按钮的点击都交给外面的监听
    private View.OnClickListener mClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mListener.setOnItemClick(v);
        }
    };

    public CustomPopupWindow(Context context) {
        this(context, R.layout.custom_popup_window);
    }

    //layout: 同样四个按钮 id 的布局
    protected CustomPopupWindow(Context context, int layout) {
        super(context);
        View view = LayoutInflater.from(context).inflate(layout, null);
        // Public so the caller can show or hide the delete row, for example only when a picture
        // already exists.
        llDelPic = view.findViewById(R.id.ll_delPic);
        view.findViewById(R.id.id_btn_take_photo).setOnClickListener(mClick);
        view.findViewById(R.id.id_btn_select).setOnClickListener(mClick);
        view.findViewById(R.id.id_btn_del_photo).setOnClickListener(mClick);
        view.findViewById(R.id.id_btn_cancelo).setOnClickListener(mClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background, together with focusable, lets the popup handle touches outside it
        // and the back key.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public interface OnItemClickListener {
        void setOnItemClick(View v);
    }
}
