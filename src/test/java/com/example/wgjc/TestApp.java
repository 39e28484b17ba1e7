package com.example.wgjc;

import com.example.wgjc.Utils.MyApplication;

import org.robolectric.util.ReflectionHelpers;

import butterknife.internal.DebouncingOnClickListener;

/** The app as each test starts it: MyApplication in a fresh process, with the statics a new process has. */
public class TestApp extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        m_iCurrPage = 0;
        // butterknife takes the next click once the main looper has run; a test may end before it does
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }
}
