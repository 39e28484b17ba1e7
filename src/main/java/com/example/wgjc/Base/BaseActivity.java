/*
 * Base for app screens. onCreate sets the layout from getLayout, creates one loading dialog, then
 * calls init and then Data. Subclasses find their views in init and can rely on them in Data. Also
 * provides helpers for toasts, starting a screen by class, showing and hiding the shared dialog,
 * URL-decoding server text and dimming the window.
 */
package com.example.wgjc.Base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.example.wgjc.Utils.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public abstract class BaseActivity extends AppCompatActivity {
    private CustomProgressDialog progressDialog;

    public abstract int getLayout();

    public abstract void init();

    public abstract void Data();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayout());
        // Created before init and Data, so subclasses may call showDialog from either of them.
        progressDialog = new CustomProgressDialog(this, "");
        init();
        Data();
    }

    public void mToast(String str) {
        Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
    }

    public void mIntent(Class activityClass) {
        Intent intent = new Intent(this, activityClass);
        startActivity(intent);
    }

    public void showDialog(boolean CancelAble) {
        // The show is skipped when the dialog is already up, so nested calls don't show it twice,
        // and the cancelable flag only changes on a new show.
        if (!progressDialog.isShowing()) {
            progressDialog.setCancelable(CancelAble);
            progressDialog.show();
        }
    }

    public void hideDialog() {
        if (progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    //服务器返回的info是UTF-8编码
    public String mUTFTtoText(String info) {
        try {
            // Turns %XX escapes into UTF-8 text and '+' into a space, e.g. "a+b%21" becomes "a
            // b!". Text without escapes comes back unchanged.
            return URLDecoder.decode(info, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return info;
        }
    }

    public void makeWindowLight() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Alpha 1.0 makes the whole window opaque again, undoing makeWindowDark's 0.5.
        lp.alpha = 1.0f;
        window.setAttributes(lp);
    }

    public void makeWindowDark() {
        Window window = this.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.5f;
        window.setAttributes(lp);
    }
}
