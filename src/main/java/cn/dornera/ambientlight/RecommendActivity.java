/*
 * Promotes one other app. onCreate fills the icon, name and introduction from fixed resources, and
 * the download icon opens the URL in R.string.wxapkurl with an ACTION_VIEW intent; the back icon
 * finishes the activity.
 */
package cn.dornera.ambientlight;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.ComponentName;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StatusBarHelper;

/** 其他应用界面 */
public class RecommendActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set to this activity in onCreate.
     */
    public Context context;
    public ImageView backView, iconView, downView;
    public TextView introView, appNameView;
    public LinearLayout linear_trunk_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend);
        linear_trunk_bar=findViewById(R.id.linear_trunk_bar);
        context = this;
        backView = findViewById(R.id.iv_recommend_back);
        iconView = findViewById(R.id.iv_icon);
        appNameView = findViewById(R.id.tv_otherappname);
        introView = findViewById(R.id.tv_otherappIntrolducation);
        downView = findViewById(R.id.iv_down);

        // Icon, name and text come from fixed resources, so promoting a different app means
        // changing these three resources together with wxapkurl.
        iconView.setImageResource(R.drawable.ic_launcher_wexin);
        appNameView.setText(R.string.other_app_weixin_name);
        introView.setText(R.string.other_app_introlducation_weinxin);
        backView.setOnClickListener(this);
        downView.setOnClickListener(this);
    }

    @Override
    public void onClick(android.view.View v) {
        // Ids other than the two listed do nothing.
        switch (v.getId()) {
            case R.id.iv_recommend_back:
                finish();
                break;
            case R.id.iv_down:
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    String appUrl = context.getString(R.string.wxapkurl);
                    intent.setData(Uri.parse(appUrl));
                    // resolveActivity returns null when no installed app can handle the URL; in
                    // that case the tap does nothing instead of throwing.
                    ComponentName component = intent.resolveActivity(context.getPackageManager());
                    if (component == null) {
                        intent = new Intent("android.intent.action.VIEW");
                        appUrl = context.getString(R.string.wxapkurl);
                        intent.setData(Uri.parse(appUrl));
                        component = intent.resolveActivity(context.getPackageManager());
                        if(component==null){
                            return;
                        }
                    }
                    // If no activity can be started after all, the ActivityNotFoundException is
                    // swallowed and the tap has no effect.
                    context.startActivity(intent);
                } catch (ActivityNotFoundException ignored) {
                }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBar(linear_trunk_bar, this, 1);
    }
}
