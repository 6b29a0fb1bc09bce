/*
 * Builds the More menu. Each entry button gets a forward arrow on its right and this activity as
 * its click listener, and onClick routes by view id to other screens, a version toast or the
 * app-market page. The login button shows a user icon. On every resume, any user info saved as
 * JSON under userInfo/responseInfo is written onto that button and the stored preferences are then
 * cleared, so each saved response is shown once.
 */
package com.fenrafen.ttsg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

//更多
public class MoreActivity extends Activity implements View.OnClickListener {
    private TextView tv;

    private static final String APP_ID = "你的appid";//appid 调试专用

    private String nickname;
    private String headimgurl;
    private Button btn_set_weixin_load;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_more);

        findViewById(R.id.iv_more_back).setOnClickListener(this);
        loadingFormation(findViewById(R.id.btn_check_version));
        loadingFormation(findViewById(R.id.btn_to_score));
        loadingFormation(findViewById(R.id.btn_latest_features));
        loadingFormation(findViewById(R.id.btn_set_service));
        loadingFormation(findViewById(R.id.btn_set_privacypolicy));
        loadingFormation(findViewById(R.id.btn_protection_children));
        loadingFormation(findViewById(R.id.btn_setting));
        loadingFormation(findViewById(R.id.btn_csjad));

        btn_set_weixin_load = findViewById(R.id.btn_set_weixin_load);
        Drawable drawable = getResources().getDrawable(R.drawable.user_login);
        // setCompoundDrawables draws a drawable only within its set bounds, unlike the
        // WithIntrinsicBounds variant, so the 65 by 65 pixel size must be set first.
        drawable.setBounds(0, 0, 65, 65);
        btn_set_weixin_load.setCompoundDrawables(drawable, null, null, null);

    }

    @Override
    protected void onResume() {
        super.onResume();
        //获取保存的用户信息

        SharedPreferences sp = getSharedPreferences("userInfo", Context.MODE_PRIVATE);
        String result = sp.getString("responseInfo", "");

        // The empty default means nothing was saved, so the button keeps its current text.
        if (!result.isEmpty()){
            //responseInfo不为空取值
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(result);
                // If parsing or either key fails, the catch leaves the fields as they were, and
                // the text below shows those values.
                nickname = jsonObject.getString("nickname");
                headimgurl = jsonObject.getString("headimgurl");

            } catch (JSONException e) {
                e.printStackTrace();
            }
            btn_set_weixin_load.setText("昵称："+nickname+"\n头像："+headimgurl);

            SharedPreferences.Editor editor = getSharedPreferences("userInfo", MODE_PRIVATE).edit();
            // clear removes every key in userInfo, not only responseInfo, so the next resume gets
            // the empty default.
            editor.clear();
            editor.commit();
        }
    }


    /**
     * Gives one menu button a 30 by 30 forward arrow on its right and routes its clicks to
     * onClick.
     */
    private void loadingFormation(Button button) {
        Drawable drawableRight = this.getResources().getDrawable(R.drawable.z_draw_forward);
        drawableRight.setBounds(0, 0, 30, 30);
        button.setCompoundDrawables(null, null, drawableRight, null);

        button.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_more_back:
                finish();
                break;
            case R.id.btn_check_version:
                Toast.makeText(this,"已是最新版本！",Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_to_score:
                byIntentOpen(this);
                break;
            case R.id.btn_latest_features:
                startActivity(new Intent(MoreActivity.this, LatestFeaturesActivity.class));
                break;
            case R.id.btn_set_service:
                startActivity(new Intent(MoreActivity.this, set_service_agreementActivity.class));
                break;
            case R.id.btn_set_privacypolicy:
                startActivity(new Intent(MoreActivity.this, set_privacy_policyActivity.class));
                break;
            case R.id.btn_protection_children:
                startActivity(new Intent(MoreActivity.this, ProtectionChildrenActivity.class));
                break;
            case R.id.btn_setting:
                startActivity(new Intent(MoreActivity.this, SettingAppActivity.class));
                break;
            default:
                break;
        }

    }

    /**
     * 通过Android市场打开自身这款APP的详情界面
     */
    public static void byIntentOpen(Context activity) {
        try {
            // The market scheme asks an installed store app for this package's details page; the
            // catch shows the toast when no app can handle it.
            Uri uri = Uri.parse("market://details?id=" + activity.getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK is needed because the Context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    /**
     * 在应用市场中搜索APP
     */
    public static void bySearchOpen(Context activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Searches the store by package name instead of opening the details page.
            intent.setData(Uri.parse("market://search?q=" + activity.getPackageName()));
            activity.startActivity(intent);
        } catch (Exception e) {
            Toast.makeText(activity, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

}
