package com.example.wgjc.Home_Activity;

/*
 * 艺友圈视频播放：与 Play2DVideo_Activity 相同，播放 extra "url" 的视频
 * */
public class PlayYyqVideo_Activity extends Play2DVideo_Activity {
}
