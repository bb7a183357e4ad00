/*
 * Lets the user pick a color with a ColorPickerView and, when save is tapped, returns
 * selectedColor to the caller in the "selectColor" extra with result code 100. The picker's
 * current color is kept across recreation through the saved-instance bundle and seeds the picker
 * in onCreate.
 */
package cn.dornera.ambientlight;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.StatusBarHelper;

import app.ui.ColorSelectCallback;

import top.defaults.colorpicker.ColorPickerView;

/**
 * 颜色选择界面，选择亮灯背景界面
 * */
public class ColorSelectActivity extends AppCompatActivity implements View.OnClickListener {
    public ImageView backView;
    public TextView saveView;
    public ColorPickerView colorPicker;
    public LinearLayout colorShow;
    /**
     * Opaque white, 0xFFFFFFFF. Nothing in this class assigns it again, so the value sent back
     * changes only through code outside the class.
     */
    public int selectedColor =  Color.argb(255, 255, 255, 255);
    public LinearLayout linear_trunk_bar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_color_select);
        colorPicker = findViewById(R.id.colorPicker);
        colorShow = findViewById(R.id.ll_color_show);
        saveView = findViewById(R.id.tv_save);
        backView = findViewById(R.id.iv_color_select_back);
        linear_trunk_bar=findViewById(R.id.linear_trunk_bar);
        // 订阅取色器的颜色变化
        ColorSelectCallback colorSelectCallback = new ColorSelectCallback(this);
        // The same callback object is registered with both the picker's d and h members.
        colorPicker.d.addObserver(colorSelectCallback);
        colorPicker.h.add(colorSelectCallback);
        // Without a saved bundle, or when the key is missing, the picker starts from
        // selectedColor; the restored value seeds only the picker.
        int initialColor = savedInstanceState != null? savedInstanceState.getInt("saved_state_key_color", selectedColor): selectedColor;
        colorPicker.setInitialColor(initialColor);
        saveView.setOnClickListener(this);
        backView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_color_select_back:
                finish();
                break;
            case R.id.tv_save:
                Intent intent = new Intent();
                intent.putExtra("selectColor", selectedColor);
                // Code 100 is not RESULT_OK, so the caller must compare against 100 itself.
                setResult(100, intent);//设置返回数据
                finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("saved_state_key_color", colorPicker.getColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        StatusBarHelper.setStatusBar(linear_trunk_bar, this, 1);
    }
}
