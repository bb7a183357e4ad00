/*
 * Displays the local privacy-policy layout, closes on the back icon and reapplies status bar
 * styling through StatusBarHelper on each resume.
 */
package cn.dornera.ambientlight;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StatusBarHelper;

/** 隐私界面 */
public class LocalPrivacyActivity extends AppCompatActivity {
    public LinearLayout linear_trunk_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_privacy);
        linear_trunk_bar=findViewById(R.id.linear_trunk_bar);
        // The back icon is looked up here and no field keeps it; finishing returns to whichever
        // screen opened this one.
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBar(linear_trunk_bar, this, 1);
    }
}
