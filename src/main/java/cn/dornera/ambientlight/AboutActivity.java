/*
 * Shows the app's version name after the builder text from StringBuilderUtil and closes when the
 * back icon is tapped; the status bar is reapplied through StatusBarHelper on each resume.
 */
package cn.dornera.ambientlight;

import ads.StringBuilderUtil;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StatusBarHelper;

/** 关于界面 */
public class AboutActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView back;
    public TextView version;
    public Context context;
    public LinearLayout linear_trunk_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        context = this;
        back = findViewById(R.id.iv_about_back);
        version = findViewById(R.id.tv_version);
        linear_trunk_bar=findViewById(R.id.linear_trunk_bar);

        StringBuilder builder = StringBuilderUtil.startBuilder("v");
        String localVersion;
        // The lookup is for this app's own package. If it fails, the version falls back to an
        // empty string, so only the builder's starting text is shown. If versionName is unset it
        // is null, and StringBuilder.append then writes "null".
        try {
            localVersion = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            localVersion = "";
        }
        version.setText(builder.append(localVersion).toString());
        back.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_about_back:
                finish();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBar(linear_trunk_bar, this, 1);
    }
}
