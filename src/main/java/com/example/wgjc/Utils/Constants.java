package com.example.wgjc.Utils;

public class Constants {
    //服务器根地址 MyApplication.ALLSTHING 与各接口文件名之间的路径
    public static final String All_STHING = "api/";
}
