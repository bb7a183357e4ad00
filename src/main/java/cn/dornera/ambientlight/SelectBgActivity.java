/*
 * Shows a three-column grid of background drawables through BackgroundAdapter, with item clicks
 * going to a SelectBgActivityHolder built with this activity. When save is tapped it returns
 * selectedColor under the "selectColor" extra with result code 100, the same key and code that
 * ColorSelectActivity uses.
 */
package cn.dornera.ambientlight;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.StatusBarHelper;

import app.ui.SelectBgActivityHolder;

import adapter.BackgroundAdapter;

/** 选择背景界面 */
public class SelectBgActivity extends AppCompatActivity implements View.OnClickListener {
    public BackgroundAdapter adapter;
    public RecyclerView bgList;
    public ImageView backView;
    public TextView saveView;
    public Context context;

    /**
     * Opaque white, 0xFFFFFFFF. Nothing in this class assigns it again, so the saved value changes
     * only through code outside the class.
     */
    public int selectedColor = Color.argb(255, 255, 255, 255);
    public LinearLayout linear_trunk_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_bg);
        linear_trunk_bar=findViewById(R.id.linear_trunk_bar);
        context = this;
        backView = findViewById(R.id.iv_selectbg_back);
        saveView = findViewById(R.id.tv_save);
        bgList = findViewById(R.id.re_bg);

        // Three columns; the 19 entries in backgrounds fill six full rows and leave one item on a
        // seventh row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        bgList.setLayoutManager(gridLayoutManager);
        // backgrounds is declared below onCreate, but its initializer runs during construction, so
        // the array is already filled here.
        adapter = new BackgroundAdapter(context, backgrounds);
        bgList.setAdapter(adapter);
        adapter.onItemClickListener = new SelectBgActivityHolder(this);
        backView.setOnClickListener(this);
        saveView.setOnClickListener(this);
    }

    public final int[] backgrounds={
            R.drawable.gradient_animation_list,
            R.drawable.gradient_anination_list2,
            R.drawable.gradient_animation_disco2,
            R.drawable.image_rattle_item_2,
            R.drawable.gradient_animation_disco,
            R.drawable.image_rattle_item_3,
            R.drawable.gradient_purple,
            R.drawable.image_rattle_item_5,
            R.drawable.gradient_teal,
            R.drawable.white_gray,
            R.drawable.light_cyan,
            R.drawable.purple,
            R.drawable.little_pink,
            R.drawable.little_light_cyan,
            R.drawable.hight_pink,
            R.drawable.bg_waterfall,
            R.drawable.gradient_orange,
            R.drawable.uq,
            R.drawable.r4
    };

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_selectbg_back:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                intent.putExtra("selectColor", selectedColor);
                // Code 100 rather than RESULT_OK, so the caller checks for 100 and can handle
                // results from both selection screens the same way.
                setResult(100, intent);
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
