package com.example.wgjc.CustomView;

import android.content.Context;

import com.example.wgjc.R;

/*
 * 底部选择视频弹框: 录制视频 / 从相册选择视频 / 删除视频 / 取消
 * 按钮 id 与 CustomPopupWindow 相同, 点击同样交给 OnItemClickListener 处理
 * */
public class CustomPopupVideoWindow extends CustomPopupWindow {

    public CustomPopupVideoWindow(Context context) {
        super(context, R.layout.custom_popup_video_window);
    }
}
