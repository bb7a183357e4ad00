/*
 * Runs the main screen of an ambient-light app: it paints a stored background, drives window
 * brightness from a seek bar, runs a sleep countdown that stops music when it ends, toggles a
 * shared light controller and shows a bottom-sheet song list. onCreate must run first, since every
 * click handler relies on the views, player, launchers and light manager it fills in. The
 * countdown area, time picker and confirmation dialog coordinate through countDownMillis and
 * countDownTimer, which are set when a countdown is confirmed and zeroed when it finishes or is
 * cancelled. The song position and the last stop time are saved to preferences in onStop and read
 * back in onCreate, where the stop time decides whether the daily ad counter resets. onDestroy
 * tears down the ads, player, timer, light controller and animation that onCreate and onClick
 * started.
 */
package cn.dornera.ambientlight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import util.CompatUtils;

import adapter.SongAdapter;
import music.MusicPlayer;

import cache.CachedFile;

import media.playlist.ColorHolder;
import media.playlist.PlaylistPlayer;
import media.playlist.PlaylistState;

import track.SimpleTrack;
import track.Track;

import app.ui.MainActivityResultCallback;
import app.ui.BottomSheetStateListener;
import app.ui.ColorPickResultCallback;
import app.ui.DismissClickListener;
import app.ui.MainActivityHolder;
import app.ui.NativeAdListener;
import app.ui.NextClickListener;
import app.ui.NextTrackClickListener;
import app.ui.NoOpBannerListener;
import app.ui.NoOpTimeChangedListener;
import app.ui.PlayPauseClickListener;
import app.ui.PlayerListener;
import app.ui.PreviousTrackClickListener;
import app.ui.ResourceTextSetter;

import app.dialog.SharedDataStore;
import app.dialog.AppPreferences;
import app.dialog.AlertDialogBuilder;
import app.dialog.AlertDismissListener;
import app.dialog.AlertButtonListener;
import app.dialog.AlertButtonClickListener;

import platform.AppComponents;
import light.LightController;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.zh.pocket.ads.banner.BannerAD;
import com.zh.pocket.ads.nativ.NativeAD;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the single click listener for the main screen's controls; onClick routes each tap by
 * view id.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Upper end of the brightness seek bar and the divisor that turns its progress into a 0..1
     * window brightness, so progress 255 maps to 1.0.
     */
    public	int	maxBrightness=255;

    public SeekBar brightnessBar;
    /**
     * Attributes of this activity's window, fetched once in onCreate and then edited in place by
     * BrightnessListener, which pushes them back with setAttributes after each change.
     */
    public WindowManager.LayoutParams windowParams=null;

    /**
     * Last brightness fraction sent to the window: the seek bar progress (clamped to at least 1 by
     * the listener) divided by maxBrightness.
     */
    public	float	screenBrightness=0;


    public  MusicPlayer musicPlayer;
    public     BottomSheetDialog musicSheetDialog;

    public BottomSheetBehavior musicSheetBehavior;

    public RecyclerView musicRecyclerView;

    /**
     * Songs shown in the music sheet, filled in onCreate with eight entries in a fixed order; the
     * adapter's positions and selectedMusicPosition index into this list.
     */
    public   List<CachedFile> songList = new ArrayList<>();
    public  SongAdapter songAdapter;

    /**
     * Drawable id or colour value currently used for the main background; onCreate overwrites this
     * initial value with the stored "color" preference.
     */
    public int defaultBackgroundRes = R.drawable.pink;

    /**
     * Index of the chosen song in songList, restored from the "selectMusicPosition" preference in
     * onCreate, handed to the song adapter, and written back in onStop.
     */
    public    int selectedMusicPosition=0;

    public     RelativeLayout countDownLayout;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; onKeyDown compares
     * the next press against it to decide whether to finish.
     */
    public    long   lastBackPressTime;
    public LinearLayout musicSelectLayout;
    public LinearLayout  bgSelectLayout;
    /**
     * Boxed copy of gradientIds, filled in onCreate so List.contains can tell a stored drawable id
     * apart from a stored colour value.
     */
    public List<Integer> backgroundIds = new ArrayList<>();

    public  LinearLayout backgroundLayout;

    /**
     * Running frame animation of the main background, set only when one of the four animated
     * drawables is the stored choice; onDestroy stops it.
     */
    public	AnimationDrawable	backgroundAnimation;


    /**
     * Daily counter read from the "clickcount" preference; ads are loaded only while it is 3 or
     * less, and onCreate zeroes it once more than a day has passed since the last stop.
     */
    public int clickCount=zeroConstant;

    public static final int  zeroConstant=0;

    public LinearLayout colorSelectLayout;

    public BannerAD bannerAd;
    public FrameLayout bannerContainer;


    public NativeAD nativeAd;
    public FrameLayout nativeContainer;

    public   LinearLayout pickerLayout;

    public    TextView sureTimeView;

    public  TextView cancelTimeView;
    public   TimePicker timePicker;

    // 倒计时总时长（毫秒）
    public int countDownMillis = 0;
    public CountDownTimer countDownTimer;
    /**
     * Drawable ids accepted as backgrounds; onCreate copies them into backgroundIds, and four of
     * them are frame animations that get their own fade durations.
     */
    public final int[] gradientIds = new int[]{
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
    /**
     * The activity itself, kept as a Context for toasts, preferences, intents and the shared
     * dialog builder.
     */
    public Context appContext;
    public ActivityResultLauncher<Intent> bgPickerLauncher;
    public TextView countDownTextView;
    public ImageView playModeView;
    public ImageView playButtonView;

    public AlertDialogBuilder alertDialog;
    public TextView songNameView;
    /**
     * Local mirror of the light controller's enabled flag, read from the controller in onCreate
     * and flipped right after setEnabled on each light tap.
     */
    public boolean lightOn;
    /**
     * Process-wide AppComponents instance that owns the light controller; code here locks on it
     * before touching the controller.
     */
    public AppComponents lightManager;

    public ActivityResultLauncher<Intent> colorPickerLauncher;
    public LinearLayout lightSelectLayout;
    public LinearLayout moreLayout;
    /**
     * Builds the screen in a fixed order: resets a stale daily counter, binds views, restores the
     * background and song position, copies the bundled songs to files, reads the light state,
     * registers result launchers, sets brightness and the time picker, builds the player, wires
     * click listeners and finally loads a banner ad when allowed.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        appContext = this;

        // The persisted counter is read before anything else so the staleness check below can
        // override it.
        clickCount=AppPreferences.getInstance(this).prefs.getInt("clickcount",0);

        long nowTime=System.currentTimeMillis();
        long prevTime=AppPreferences.getInstance(appContext).prefs.getLong("system_time",0);
        // Time since the last onStop saved "system_time"; with no saved value prevTime is 0, so
        // the difference is the whole epoch time and the reset below runs.
        long calcTime=nowTime-prevTime;

        // 24*60*60*1000 is 86,400,000 ms; for example stopping at noon and reopening at 13:00 the
        // next day gives 90,000,000 ms, so the counter is zeroed both in memory and in
        // preferences.
        if(calcTime>24*60*60*1000){
            clickCount=0;
            SharedPreferences.Editor editor = AppPreferences.getInstance(appContext).prefs.edit();
            editor.putInt("clickcount",0);
            editor.apply();
        }


        bannerContainer=findViewById(R.id.fl_container);

        nativeContainer=findViewById(R.id.fl_native_container);

        pickerLayout=findViewById(R.id.ll_picker);

        colorSelectLayout=findViewById(R.id.ll_color_select);

        ImageView countDownImage=findViewById(R.id.iv_count_down);

        countDownTextView=findViewById(R.id.tv_count_down);

        sureTimeView=findViewById(R.id.tv_sure_time);

        cancelTimeView=findViewById(R.id.tv_cancel_time);


        // 初始化所有背景资源id到集合中
        for (int gradientId : gradientIds) {
            backgroundIds.add(gradientId);
        }

        // 主布局
         backgroundLayout =  findViewById(R.id.ll_bg);



        // 从SharedPreferences中获取默认背景颜色
    int defaultColor = (Integer) SharedDataStore.get(appContext, "color", R.drawable.gradient_animation_list);
    defaultBackgroundRes = defaultColor;
         // The four animated drawables each get their own fade between frames (2000, 1000, 150 and
         // 300 ms) and must be started after being set; only for these ids is getBackground() cast
         // to AnimationDrawable. Any other stored value is set as a plain drawable when it is in
         // backgroundIds, otherwise it is treated as a colour int, e.g. a stored ARGB value that
         // matches no id goes to setBackgroundColor.
         if (defaultColor==R.drawable.gradient_animation_list) {
             backgroundLayout.setBackgroundResource(defaultColor);
             backgroundAnimation = (AnimationDrawable) backgroundLayout.getBackground();
             backgroundAnimation.setExitFadeDuration(2000);//蒙板渐变消失所用时间，单位毫秒
             backgroundAnimation.start();
        } else if(defaultColor==R.drawable.gradient_anination_list2) {
             backgroundLayout.setBackgroundResource(defaultColor);
             backgroundAnimation = (AnimationDrawable) backgroundLayout.getBackground();
             backgroundAnimation.setExitFadeDuration(1000);
             backgroundAnimation.start();
         }else if(defaultColor==R.drawable.gradient_animation_disco){
             backgroundLayout.setBackgroundResource(defaultColor);
             backgroundAnimation = (AnimationDrawable) backgroundLayout.getBackground();
             backgroundAnimation.setExitFadeDuration(150);
             backgroundAnimation.start();
         }else if(defaultColor==R.drawable.gradient_animation_disco2){
             backgroundLayout.setBackgroundResource(defaultColor);
             backgroundAnimation = (AnimationDrawable) backgroundLayout.getBackground();
             backgroundAnimation.setExitFadeDuration(300);
             backgroundAnimation.start();
         }
         else {
            // 如果是图片Id，设置主布局的背景图片
            if (backgroundIds.contains(defaultColor)) {
                backgroundLayout.setBackgroundResource(defaultColor);
            } else {
                // 否则设置主布局的背景颜色
                backgroundLayout.setBackgroundColor(defaultColor);
            }
        }


        // Restores the song selection, falling back to 0, the first song, when nothing was saved.
        selectedMusicPosition= (Integer) SharedDataStore.get(appContext,"selectMusicPosition",0);


        // Each bundled asset is copied to app storage and the returned path is set on a
        // CachedFile; the eight entries are appended in a fixed order, so a saved position keeps
        // pointing at the same song across launches.
        String songPath=CompatUtils.copyAssetToFiles(appContext,"a1_song_hushlittlebaby.mp3");

       CachedFile song1 = new CachedFile();
        song1.setPath(songPath);
        // In each entry, pictureId is a drawable id and length a mm:ss string, and these are the
        // values the list adapter reads.
        song1.name= getString(R.string.hushlittlebaby);
        song1.pictureId=R.drawable.image_sample_photo_01;
        song1.type= "";
        song1.length="01:16";
        songList.add(song1);


        String songPath1=CompatUtils.copyAssetToFiles(appContext,"a2_song_lullabygoodnight.mp3");

        CachedFile song2 = new CachedFile();
        song2.setPath(songPath1);
        song2.name=getString(R.string.lullabygoodnight);
        song2.pictureId=R.drawable.image_sample_photo_02;
        song2.type="";
        song2.length="02:32";
        songList.add(song2);

       String songPath2= CompatUtils.copyAssetToFiles(appContext,"a3_song_prettylittlehorses.mp3");

       CachedFile song3 = new CachedFile();
        song3.setPath(songPath2);
        song3.name=getString(R.string.prettylittlehorses);
        song3.pictureId=R.drawable.image_sample_photo_03;
        song3.type="";
        song3.length="01:34";
        songList.add(song3);


        String songPath3= CompatUtils.copyAssetToFiles(appContext,"a4_song_rockabyebaby.mp3");

        CachedFile song4 = new CachedFile();
        song4.setPath(songPath3);
        song4.name=getString(R.string.rockabyebaby);
        song4.pictureId=R.drawable.image_sample_photo_04;
        song4.type="";
        song4.length="01:47";
        songList.add(song4);


        String songPath4= CompatUtils.copyAssetToFiles(appContext,"a5_song_twinkle.mp3");

        CachedFile song5 = new CachedFile();
        song5.setPath(songPath4);
        song5.name=getString(R.string.twinkle);
        song5.pictureId=R.drawable.image_sample_photo_05;
        song5.type= "";
        song5.length="01:55";
        songList.add(song5);


        String songPath5= CompatUtils.copyAssetToFiles(appContext,"a6_classic_avemaria.mp3");

        CachedFile song6 = new CachedFile();
        song6.setPath(songPath5);
        song6.name=getString(R.string.avemaria);
        song6.pictureId=R.drawable.image_sample_photo_06;
        song6.type= "";
        song6.length="03:12";
        songList.add(song6);

        String songPath6= CompatUtils.copyAssetToFiles(appContext,"a7_1_classic_cradlesong.mp3");

        CachedFile song7 = new CachedFile();
        song7.setPath(songPath6);
        song7.name=getString(R.string.cradlesong);
        song7.pictureId=R.drawable.image_rattle_item_2;
        song7.type= "";
        song7.length="01:43";
        songList.add(song7);
        String songPath7= CompatUtils.copyAssetToFiles(appContext,"a10_musicbox_silentnightholynight.mp3");

        CachedFile song8 = new CachedFile();
        song8.setPath(songPath7);
        song8.name=getString(R.string.silentnightholynight);
        song8.pictureId=R.drawable.image_rattle_item_3;
        song8.type= "";
        song8.length="02:17";
        songList.add(song8);

        brightnessBar=findViewById(R.id.seek_bright);

        countDownLayout=findViewById(R.id.re_count_down);

        bgSelectLayout=findViewById(R.id.ll_select_bg);

        moreLayout=findViewById(R.id.ll_more);


        // Creates the shared AppComponents on first use; a later activity reuses the same instance
        // and its controller.
        if (AppComponents.instance == null) {
            AppComponents.instance = new AppComponents();
        }
        lightManager = AppComponents.instance;
         // The manager lock is the one the toggle and release paths also take; the controller is
         // additionally locked while its enabled flag is read.
         synchronized (lightManager) {
              LightController controller = lightManager.controller;
              synchronized (controller) {
                  lightOn=controller.enabled;
              }
         }



        lightSelectLayout=findViewById(R.id.ll_select_light);


        musicSelectLayout=findViewById(R.id.ll_select_music);


        // Launches SelectBgActivity from the background button, with its result handled by
        // MainActivityResultCallback bound to this activity; AndroidX requires this registration
        // to happen before the activity is started, which is why it sits in onCreate.
        bgPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MainActivityResultCallback(this)
        );


        // Same pattern for ColorSelectActivity, with results going to ColorPickResultCallback.
        colorPickerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ColorPickResultCallback(this)
        );


        //显示亮度调整
        brightnessBar.setMax(maxBrightness);
        // Starts at full brightness: progress 255 of 255 gives 1.0.
        brightnessBar.setProgress(maxBrightness);
        brightnessBar.setOnSeekBarChangeListener(new BrightnessListener());
        // The window attributes are applied once here so the initial brightness takes effect;
        // windowParams remains the object the listener edits later.
        windowParams  = getWindow().getAttributes();
        screenBrightness=(float)brightnessBar.getProgress()/maxBrightness;
        windowParams.screenBrightness =screenBrightness;
        getWindow().setAttributes(windowParams);

        // 保持屏幕常亮
        windowParams.flags |= WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;


        timePicker =findViewById(R.id.timepicker);


        // TimePicker's internal hour, minute and AM/PM NumberPickers are looked up by the
        // platform's own id names in the android package, since the widget exposes no accessors
        // for them.
        Resources systemResources = Resources.getSystem();
        int hourPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minutePickerId = systemResources.getIdentifier("minute", "id", "android");
        int amPmPickerId = systemResources.getIdentifier("amPm", "id", "android");
            // 通过ID找到小时、分钟和上下午的NumberPicker
        NumberPicker hourPicker =
                    timePicker.findViewById(hourPickerId);

            NumberPicker minutePicker =
                    timePicker.findViewById(minutePickerId);

            NumberPicker amPmPicker =
                    timePicker.findViewById(amPmPickerId);

        // Colours the wheel text of each internal picker white through setPickerTextColor.
        setPickerTextColor(hourPicker);
        setPickerTextColor(minutePicker);
        setPickerTextColor(amPmPicker);

       // 禁用时间选择器弹出点击选择框
        timePicker.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
             // 设置为24小时制
        timePicker.setIs24HourView(true);
        // setHour and setMinute exist from API 23, so older devices keep the picker's own starting
        // time, while newer ones open it at 0 h 5 min.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置小时
            timePicker.setHour(0);
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置分钟
            timePicker.setMinute(5);
        }


        // 设置时间变化监听器
        timePicker.setOnTimeChangedListener(new NoOpTimeChangedListener(this));

         // Builds the player from three SimpleTrack entries and registers a PlayerListener; the
         // listeners list is created here if the player did not allocate one.
         ArrayList<Track> tracks = new ArrayList<>();
        tracks.add(new SimpleTrack(2));
        tracks.add(new SimpleTrack(0));
        tracks.add(new SimpleTrack(1));

         musicPlayer = new MusicPlayer(tracks, 0);
         PlayerListener listener = new PlayerListener(this);

          if (musicPlayer.listeners == null) {
              musicPlayer.listeners = new ArrayList<>();
          }
          musicPlayer.listeners.add(listener);

     //事件

        musicSelectLayout.setOnClickListener(this);
        bgSelectLayout.setOnClickListener(this);
        countDownLayout.setOnClickListener(this);
        lightSelectLayout.setOnClickListener(this);
        moreLayout.setOnClickListener(this);
        sureTimeView.setOnClickListener(this);
        cancelTimeView.setOnClickListener(this);
        colorSelectLayout.setOnClickListener(this);


        // A banner ad is loaded into its container only while the daily counter is 3 or less.
        if(clickCount<=3){
            bannerAd= new BannerAD(this, "YOUR_BANNER_AD_ID");
            bannerAd.setBannerADListener(new NoOpBannerListener(this));
            bannerAd.loadAD(bannerContainer);
        }
    }

    /**
     * Turns a NumberPicker's text white: for each child it reaches the picker's private
     * mSelectorWheelPaint field by reflection to recolour the wheel, sets the child's text colour
     * and invalidates so the change is drawn. Missing-field, access and argument errors are logged
     * as warnings and the loop moves on to the next child.
     */
    public final void setPickerTextColor(NumberPicker control) {
        final  int count=control.getChildCount();

        final int color= getResources().getColor(android.R.color.white);

        for (int i = 0; i < count; i++) {
            View child = control.getChildAt(i);
            try {
                // getDeclaredField only finds fields declared on the runtime class itself, so a
                // subclass of NumberPicker would land in the NoSuchFieldException branch.
                Field selectorWheelPaintField = control.getClass()
                        .getDeclaredField("mSelectorWheelPaint");
                selectorWheelPaintField.setAccessible(true);
                ((Paint) selectorWheelPaintField.get(control)).setColor(color);

                ((EditText) child).setTextColor(color);
                control.invalidate();

            } catch (NoSuchFieldException e) {
                Log.w("setColor", e);
            } catch (IllegalAccessException e) {
                Log.w("setColor", e);
            } catch (IllegalArgumentException e) {
                Log.w("setColor", e);
            }
        }

    }


    /**
     * Dispatches every click registered in onCreate by view id; the countdown area behaves
     * differently depending on whether a countdown is set, and the music sheet is built only on
     * its first tap.
     */
    @Override
    public void onClick(View clickView) {
        switch (clickView.getId()) {
            // Closing the picker also destroys any native ad shown with it, so the next opening
            // builds a new one.
            case R.id.tv_cancel_time: {

                if(nativeAd!=null){
                    nativeAd.destroy();
                    nativeAd=null;
                }

                pickerLayout.setVisibility(View.INVISIBLE);


                break;
            }
            //确定时间
           case     R.id.tv_sure_time:
            {

                // getHour and getMinute exist from API 23; older releases use the boxed
                // getCurrentHour and getCurrentMinute.
                int hour,minute;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    hour = timePicker.getHour();
                } else {
                    hour = timePicker.getCurrentHour().intValue();
                }

                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    minute = timePicker.getMinute();
                } else {
                    minute = timePicker.getCurrentMinute().intValue();
                }

                // Converts the picked time to milliseconds, e.g. 1 h 30 min gives 30*60,000 +
                // 3,600,000 = 5,400,000; the largest pick, 23:59, is 86,340,000, well inside int
                // range.
                countDownMillis =minute*60*1000 + hour*60*60*1000;
                // A 00:00 pick shows a hint and leaves the picker open without starting anything.
                if(countDownMillis==0){
                    Toast.makeText(appContext, R.string.total_second_show, Toast.LENGTH_LONG).show();
                    return;
                }

                if( countDownMillis>0) {

                    // Any native ad shown with the picker is destroyed once a countdown is
                    // confirmed.
                    if (nativeAd != null) {
                        nativeAd.destroy();
                        nativeAd = null;
                    }

                    // The null check decides between building a new timer and restarting an
                    // existing one; onFinish and the cancel dialog set the field back to null, so
                    // the next confirm builds a timer with the newly picked length.
                    if (countDownTimer == null) {
                        // 创建CountDownTimer，每秒更新UI
                        countDownTimer = new CountDownTimer(countDownMillis, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                // Formats the remaining time as zero-padded HH:MM:SS, e.g.
                                // 5,399,000 ms gives 5399 s, then 5399 % 86400 / 3600 = 1 h, 5399
                                // % 3600 / 60 = 29 min and 5399 % 60 = 59 s, shown as 01:29:59.
                                // Hours wrap after a day, which the 23:59 maximum never reaches.
                                long totalSeconds = millisUntilFinished / 1000;
                                long hours = totalSeconds % 86400 / 3600;
                                String formattedHours = hours < 10 ? "0" + hours : hours + "";

                                long minutes = totalSeconds % 3600 / 60;
                                String formattedMinutes = minutes < 10 ? "0" + minutes : minutes + "";

                                long seconds = totalSeconds % 60;
                                String formattedSeconds = seconds < 10 ? "0" + seconds : seconds + "";

                                String timeLeft = formattedHours + ":" + formattedMinutes + ":" + formattedSeconds;
                                countDownTextView.setText(timeLeft);
                            }

                            @Override
                            public void onFinish() {
                                // 计时器结束
                                countDownTextView.setText("");
                                countDownMillis = 0;
                                // 计时结束后允许下次按新选择的时长重新创建计时器
                                countDownTimer = null;
                                // 取消屏幕常亮
                                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

                                // When the countdown runs out, playback is stopped after the
                                // keep-screen-on flag is cleared.
                                musicPlayer.stop();
                            }
                        }.start();
                        pickerLayout.setVisibility(View.INVISIBLE);

                    } else {
                        // start() on an existing CountDownTimer restarts it from the length it was
                        // built with.
                        countDownTimer.start();
                        pickerLayout.setVisibility(View.INVISIBLE);
                    }
                }else{
                    Toast.makeText(appContext, R.string.count_show, Toast.LENGTH_LONG);
                }

                break;
            }
            // Toggles the shared light controller while holding the manager lock, then flips the
            // local mirror so the next tap sends the opposite value.
            case R.id.ll_select_light:
                synchronized (lightManager) {
                    lightManager.controller.setEnabled(!lightOn);
                }
                lightOn=!lightOn;

                break;
            case R.id.ll_color_select:

                 // Opens the colour chooser through the launcher registered in onCreate, so its
                 // result comes back to ColorPickResultCallback.
                 Intent intentColor = new Intent(appContext, ColorSelectActivity.class);
                 colorPickerLauncher.launch(intentColor);


                break;
            case R.id.ll_more:
                Intent intent=new Intent();

                // A plain start with no result expected.
                intent.setClass(appContext,MyCenterActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_select_bg:

                // 创建并启动 Activity for Result
                Intent intent1 = new Intent(appContext, SelectBgActivity.class);
                bgPickerLauncher.launch(intent1);
                break;
            // Tapping the countdown area while a countdown is set opens a confirmation dialog for
            // cancelling it; otherwise it opens the time picker, with a native ad when allowed.
            case R.id.re_count_down: {
                // countDownMillis above 0 means a countdown was confirmed and has neither finished
                // nor been cancelled, since both of those paths set it back to 0.
                if(countDownMillis>0) {

                    // The dialog builder is a process-wide singleton created lazily with
                    // double-checked locking on its class; this activity caches it in alertDialog,
                    // the cancel button clears that cache and onDestroy clears the shared
                    // instance.
                    if (alertDialog == null) {
                        if (AlertDialogBuilder.instance == null) {
                            synchronized (AlertDialogBuilder.class) {
                                if (AlertDialogBuilder.instance == null) {
                                    AlertDialogBuilder newDialog = new AlertDialogBuilder(appContext);
                                    newDialog.create();
                                    AlertDialogBuilder.instance = newDialog;
                                }
                            }
                        }
                        alertDialog = AlertDialogBuilder.instance;
                    }

                    // The builder's fields are set directly on every opening: title and message
                    // texts, fixed sizes and message colour, cancelable, and both buttons with
                    // their listeners.
                    AlertDialogBuilder confirmDialog = alertDialog;

                    String title = getResources().getString(R.string.title);
                    // Setting showTitle and showMessage here makes the visibility checks below
                    // reveal both views.
                    confirmDialog.showTitle = true;
                    if ("".equals(title)) {
                        ResourceTextSetter.setText(confirmDialog.context, R.string.title, confirmDialog.titleView);
                    } else {
                        confirmDialog.titleView.setText(title);
                    }
                    confirmDialog.titleView.setTextSize(16);

                    String message = getResources().getString(R.string.text);
                    confirmDialog.showMessage = true;
                    if ("".equals(message)) {
                        ResourceTextSetter.setText(confirmDialog.context, R.string.text, confirmDialog.messageView);
                    } else {
                        confirmDialog.messageView.setText(message);
                    }
                    confirmDialog.messageView.setTextColor(Color.parseColor("#555555"));
                    confirmDialog.messageView.setTextSize(14);
                    confirmDialog.dialog.setCancelable(true);

                    String positiveText = getResources().getString(R.string.ensure);
                    View.OnClickListener positiveListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Confirm stops a running countdown; zeroing countDownMillis makes the
                            // next tap on the countdown area open the picker instead of this
                            // dialog, and nulling the timer makes the next confirm build a new
                            // one.
                            if (countDownTimer != null) {
                                // 重置倒计时剩余时间并清空显示的倒计时文本
                                countDownMillis = 0;
                                countDownTextView.setText("");
                                countDownTimer.cancel(); // 取消计时器
                                countDownTimer = null; // 清除timer引用，防止内存泄漏
                            }
                        }
                    };
                    // Marking both buttons as shown selects the two-button layout in the checks
                    // below.
                    confirmDialog.showPositive = true;
                    if ("".equals(positiveText)) {
                        confirmDialog.positiveButton.setText(confirmDialog.context.getResources().getString(R.string.ensure));
                    } else {
                        confirmDialog.positiveButton.setText(positiveText);
                    }
                    confirmDialog.positiveButton.setOnClickListener(new AlertButtonClickListener(confirmDialog, positiveListener));

                    String negativeText = getResources().getString(R.string.cancel);
                    View.OnClickListener negativeListener = new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Clearing the cache means the next tap reads AlertDialogBuilder.instance
                            // again.
                            alertDialog=null;
                        }
                    };
                    confirmDialog.showNegative = true;
                    if ("".equals(negativeText)) {
                        confirmDialog.negativeButton.setText(confirmDialog.context.getResources().getString(R.string.cancel));
                    } else {
                        confirmDialog.negativeButton.setText(negativeText);
                    }
                    confirmDialog.negativeButton.setOnClickListener(new AlertButtonListener(confirmDialog, negativeListener));

                    // 按已设置的内容决定各控件的显示
                    if (!confirmDialog.showTitle && !confirmDialog.showMessage) {
                        ResourceTextSetter.setText(confirmDialog.context, R.string.prompt, confirmDialog.titleView);
                        confirmDialog.titleView.setVisibility(View.VISIBLE);
                    }
                    if (confirmDialog.showTitle) {
                        confirmDialog.titleView.setVisibility(View.VISIBLE);
                    }
                    if (confirmDialog.showMessage) {
                        confirmDialog.messageView.setVisibility(View.VISIBLE);
                    }
                    if (!confirmDialog.showPositive && !confirmDialog.showNegative) {
                        confirmDialog.positiveButton.setText(confirmDialog.context.getResources().getString(R.string.ensure));
                        confirmDialog.positiveButton.setVisibility(View.VISIBLE);
                        confirmDialog.positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
                        confirmDialog.positiveButton.setOnClickListener(new AlertDismissListener(confirmDialog));
                    }
                    // Both buttons were set above, so this is the branch taken here: the buttons
                    // get left and right backgrounds with the divider between them, while the
                    // single-button branches apply only when one side is unset.
                    if (confirmDialog.showPositive && confirmDialog.showNegative) {
                        confirmDialog.positiveButton.setVisibility(View.VISIBLE);
                        confirmDialog.positiveButton.setBackgroundResource(R.drawable.alertdialog_right_selector);
                        confirmDialog.negativeButton.setVisibility(View.VISIBLE);
                        confirmDialog.negativeButton.setBackgroundResource(R.drawable.alertdialog_left_selector);
                        confirmDialog.dividerView.setVisibility(View.VISIBLE);
                    }
                    if (confirmDialog.showPositive && !confirmDialog.showNegative) {
                        confirmDialog.positiveButton.setVisibility(View.VISIBLE);
                        confirmDialog.positiveButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
                    }
                    if (!confirmDialog.showPositive && confirmDialog.showNegative) {
                        confirmDialog.negativeButton.setVisibility(View.VISIBLE);
                        confirmDialog.negativeButton.setBackgroundResource(R.drawable.alertdialog_single_selector);
                    }
                    // The dialog is shown only while the activity the builder holds is not
                    // finishing, so it is never shown on a window that is going away.
                    if (!confirmDialog.activity.isFinishing()) {
                        Dialog dialog = confirmDialog.dialog;
                        if (dialog != null) {
                            dialog.show();
                        }
                    }
                    // Breaking here keeps the time picker closed while a countdown is set.
                    break;
                }

                // A new native ad is built and loaded every time the picker opens, but only while
                // the daily count is 3 or below.
                if(clickCount<=3){
                    // 创建并显示原生广告
                    if (nativeAd == null) {
                        nativeAd = new NativeAD(this, "YOUR_NATIVE_AD_ID", nativeContainer);
                        nativeAd.setNativeADListener(new NativeAdListener(this));
                    }
                    nativeAd.loadAD();
                }

                // With no countdown set the picker is revealed; the confirm and cancel texts hide
                // it again.
                pickerLayout.setVisibility(View.VISIBLE);

            }
                break;
            case R.id.ll_select_music: {

                // The bottom sheet and its views are built once; later taps reuse musicSheetDialog
                // and only show it again.
                if(musicSheetDialog==null) {
                    View view = LayoutInflater.from(this).inflate(R.layout.dialog_bottomsheet, null, false);

                    musicRecyclerView = view.findViewById(R.id.dialog_recycleView);

                    RelativeLayout relativeLayout = view.findViewById(R.id.re_bottom);

                    LinearLayout llPlay = view.findViewById(R.id.ll_play);

                    ImageView previousTrack = view.findViewById(R.id.iv_prepage);

                    ImageView nextTrack = view.findViewById(R.id.iv_nextpage);

                    playButtonView = view.findViewById(R.id.iv_play);


                    playModeView = view.findViewById(R.id.iv_playMode);

                    songNameView = view.findViewById(R.id.tv_danqu);

                    ImageView cancelView = view.findViewById(R.id.iv_cancel);

                    relativeLayout.setBackgroundResource(R.drawable.bottom_music);


                    //播放
                    playModeView.setOnClickListener(new NextTrackClickListener(this));
                    previousTrack.setOnClickListener(new PreviousTrackClickListener(this));
                    nextTrack.setOnClickListener(new NextClickListener(this));
                    llPlay.setOnClickListener(new PlayPauseClickListener(this));
                    cancelView.setOnClickListener(new DismissClickListener(this));

                    musicRecyclerView.setLayoutManager(new LinearLayoutManager(this));

                    // An adapter that already exists is given the current list and selection and
                    // refreshed, rather than being replaced.
                    if (songAdapter == null) {
                        songAdapter = new SongAdapter(this, songList, selectedMusicPosition);
                        musicRecyclerView.setAdapter(songAdapter);
                        songAdapter.itemClickListener = new MainActivityHolder(this);

                    } else {
                        songAdapter.songList = songList;
                        songAdapter.selectedPosition = selectedMusicPosition;
                        songAdapter.notifyDataSetChanged();
                    }

                    // The sheet uses the custom BottomSheetDialog style, closes on outside taps
                    // and drops the dim behind it.
                    musicSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
                    // 点击外部可关闭bottomsheet
                    musicSheetDialog.setCanceledOnTouchOutside(true);

                    // 去掉背景蒙板
                    musicSheetDialog.getWindow().setDimAmount(0f);

                    musicSheetDialog.setContentView(view);

                    // The behaviour is read from the content view's parent, the sheet container
                    // the dialog wraps the view in, so setContentView must come first.
                    musicSheetBehavior = BottomSheetBehavior.from((View) view.getParent());
                     int screenHeight = getResources().getDisplayMetrics().heightPixels;
                      // 初始弹出高度为屏幕高度的75%
                    int mNoToolbarHeight=screenHeight/4;
                    // Peek height is screen height minus a quarter, e.g. 2000 px gives 2000 - 500
                    // = 1500 px, 75% of the screen.
                    musicSheetBehavior.setPeekHeight(screenHeight - mNoToolbarHeight);
                  }

                musicSheetDialog.show();
                // The state callback is set again on every opening, replacing the previous
                // BottomSheetStateListener.
                musicSheetBehavior.setBottomSheetCallback(new BottomSheetStateListener(this));
                break;
            }
        }
    }




    /**
     * Tears down everything the screen started: ads, the shared dialog builder, the playlist
     * player, the countdown, the light controller and the background animation.
     */
    @Override
    public void onDestroy() {

        if(bannerAd!=null){
            bannerAd.destroy();
            bannerAd=null;
        }

        if(nativeAd!=null){
            nativeAd.destroy();
            nativeAd=null;
        }

        // Drops the shared builder, which was created with this activity, so the next main
        // screen builds a fresh one.
        AlertDialogBuilder.instance = null;

        // Resets the playlist state (no play mode, index -1, a fresh history) and stops the
        // MediaPlayer, then lets each listener clear itself before the MediaPlayer is released and
        // the field set to null, so later code sees no player.
        PlaylistPlayer<CachedFile> player = musicPlayer;
        if(player!=null){
            // 重置播放队列并释放播放器
            PlaylistState<CachedFile> queue = player.state;
            queue.playMode = null;
            queue.index = -1;
            queue.history = new ColorHolder<>(0);
            MediaPlayer mediaPlayer = player.player;
            if (mediaPlayer != null) {
                mediaPlayer.stop();
            }
            List<PlaylistPlayer.Listener<CachedFile>> listeners = player.listeners;
            if (listeners != null) {
                for (PlaylistPlayer.Listener<CachedFile> playerListener : listeners) {
                    playerListener.clear();
                }
            }
            MediaPlayer releasedPlayer = player.player;
            if (releasedPlayer != null) {
                releasedPlayer.release();
                player.player = null;
            }
        }

        // Cancelling the countdown keeps onFinish from running after the activity is gone and
        // calling stop on the torn-down player.
        if(countDownTimer!=null){
            countDownTimer.cancel();
            countDownTimer=null;
        }

        super.onDestroy();
        Log.e("am", "onDestroy");

        // Releases the shared controller under the same manager lock used when toggling it.
        if(lightManager!=null){
            synchronized (lightManager) {
                lightManager.controller.release();
            }
        }

        if(backgroundAnimation!=null){
            backgroundAnimation.stop();
            backgroundAnimation=null;
        }
    }

    /**
     * Touches that reach the activity are reported as not consumed.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return false;
    }



    /**
     * Back needs two presses within 2 seconds to leave: a first press, or one more than 2000 ms
     * after the last toast, shows the exit toast and records the time, while a second press inside
     * that window finishes the activity. Other keys go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if(keyCode==KeyEvent.KEYCODE_BACK){
        	
     	   if(System.currentTimeMillis()-lastBackPressTime>2000){
  	    		Toast.makeText(getApplicationContext(), R.string.exit, Toast.LENGTH_SHORT).show();
  	    		lastBackPressTime = System.currentTimeMillis();
  	    	}else{
      	    	finish();
  	    	}
        	
        	return	true;//消费事件，避免再发生转发事件
        }

        return super.onKeyDown(keyCode,event);
    }
     /**
      * Only logs the restore; the saved-state bundle is handled by the superclass.
      */
     @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        Log.e("am", "onRestoreInstanceState");
    }

    /**
     * Only logs the save; nothing of this activity's own is written to the bundle.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        Log.e("am", "onSaveInstanceState");
    }

    /**
     * Only logs the new intent; its contents are not read.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
         Log.e("am", "onNewIntent");
    }

    @Override
    public void onResume() {
        super.onResume();
     }

    /**
     * Logs the pause; nothing is saved here, since persistence happens in onStop.
     */
    @Override
    public void onPause() {
        super.onPause();
         Log.e("am", "onPause");


        super.onPause();
    }

    /**
     * Persists the song selection and the stop time; onCreate reads "system_time" back to decide
     * whether a day has passed and the ad counter should reset.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e("am", "onStop");

        SharedDataStore.put(appContext,"selectMusicPosition",selectedMusicPosition);
        //保存修改时间
        long nowTime=System.currentTimeMillis();
        SharedPreferences.Editor editor = AppPreferences.getInstance(appContext).prefs.edit();
        editor.putLong("system_time",nowTime);
        editor.apply();
    }


    //亮度调整
    public class BrightnessListener implements SeekBar.OnSeekBarChangeListener {

        /**
         * Maps progress to window brightness, clamping at 1 so the window never receives 0:
         * progress 0 gives 1/255 ≈ 0.004 and progress 128 gives 128/255 ≈ 0.502. The shared
         * windowParams is edited and reapplied on every change.
         */
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean isSeekBarChanging) {
            int tmpProgress=progress;

            if(tmpProgress<1)
                tmpProgress=1;

            //进行亮度转换
            screenBrightness=(float)tmpProgress/maxBrightness;
            windowParams.screenBrightness =screenBrightness;
            getWindow().setAttributes(windowParams);
        }

        /**
         * Tracking start and stop need no action, because brightness already follows every
         * progress change.
         */
        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {


        }

    }
    
}
