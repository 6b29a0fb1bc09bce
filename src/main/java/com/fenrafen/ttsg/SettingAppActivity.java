/*
 * Builds the settings menu, giving the clear-data and feedback buttons a forward arrow and this
 * activity as click listener. onClick routes by view id: back finishes the activity, clear data
 * only shows a toast, and feedback opens an email chooser through sendEmail.
 */
package com.fenrafen.ttsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

//设置
public class SettingAppActivity extends Activity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_app);

        findViewById(R.id.iv_setting_back).setOnClickListener(this);
        loadingFormation(findViewById(R.id.btn_clear_data));
        loadingFormation(findViewById(R.id.btn_Feedback));
    }

    private void loadingFormation(Button button) {
        Drawable drawableRight = this.getResources().getDrawable(R.drawable.z_draw_forward);
        // Bounds are set by hand because setCompoundDrawables uses them as given; 30 by 30 matches
        // the arrows in the More menu.
        drawableRight.setBounds(0, 0, 30, 30);
        button.setCompoundDrawables(null, null, drawableRight, null);

        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_back:
                finish();
                break;
            case R.id.btn_clear_data:
                Toast.makeText(this, "注册30日后可清除数据！", Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_Feedback:
                sendEmail(this, "反馈投诉", "反馈", "feedback@company.example");
                break;
        }
    }

    /**
     *
     * 发送邮件的方法
     * @param context 上下文环境
     * @param subject 邮件标题
     * @param content 邮件内容
     * @param address 邮件地址
     */
    public void sendEmail(Context context, String subject, String content, String address) {
        // A mailto URI with ACTION_SENDTO limits the matching apps to those that handle email.
        Uri uri = Uri.parse("mailto:" + address);
        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        intent.putExtra(Intent.EXTRA_EMAIL, address);// 设置邮件地址
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);// 设置邮件标题
        intent.putExtra(Intent.EXTRA_TEXT, content);// 设置邮件内容
        // createChooser makes the user pick the mail app every time instead of using a saved
        // default.
        context.startActivity(Intent.createChooser(intent, "选择邮箱"));
    }
}
