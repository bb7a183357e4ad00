/*
 * Menu screen whose rows each lead somewhere else. Share sends a plain-text message through the
 * system chooser, while about, recommend and privacy start AboutActivity, RecommendActivity and
 * LocalPrivacyActivity with explicit intents. Every row and the back icon use this activity as
 * their click listener, and onClick dispatches on the view id.
 */
package cn.dornera.ambientlight;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StatusBarHelper;

/** 更多界面 */
public class MyCenterActivity extends AppCompatActivity implements View.OnClickListener {
    public LinearLayout trunkBar;
    public ImageView backView;
    public RelativeLayout shareItem,aboutItem,recommendItem,privacyItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        trunkBar=findViewById(R.id.linear_trunk_bar);
        backView = findViewById(R.id.iv_more_back);
        shareItem = findViewById(R.id.re_share);
        aboutItem = findViewById(R.id.re_about);
        recommendItem = findViewById(R.id.re_tuijie);
        privacyItem = findViewById(R.id.re_privacy_policy);
        backView.setOnClickListener(this);
        shareItem.setOnClickListener(this);
        aboutItem.setOnClickListener(this);
        recommendItem.setOnClickListener(this);
        privacyItem.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ids not listed here fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.iv_more_back:
                finish();
                break;
            case R.id.re_share: {
                intent = new Intent();
                intent.setAction(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The two strings are joined with one space, so a title "Try" and a link "url"
                // would give "Try url" as EXTRA_TEXT.
                String shareInfo = getString(R.string.shareurltitle) + " " + getString(R.string.shareurl);
                intent.putExtra(Intent.EXTRA_TEXT, shareInfo);
                // createChooser wraps the send intent so the user picks the target app each time,
                // and the second argument is the literal title shown on the chooser.
                intent = Intent.createChooser(intent, "Here is the title of Select box");
                startActivity(intent);
            }break;
            case R.id.re_about:
                intent=new Intent();
                intent.setClass(this,AboutActivity.class);
                startActivity(intent);
                break;
            case R.id.re_tuijie:
                intent=new Intent();
                intent.setClass(this,RecommendActivity.class);
                startActivity(intent);
                break;
            case R.id.re_privacy_policy:
                intent=new Intent();
                intent.setClass(this,LocalPrivacyActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplied on every resume, not only at creation.
        StatusBarHelper.setStatusBar(trunkBar, this, 1);
    }
}
