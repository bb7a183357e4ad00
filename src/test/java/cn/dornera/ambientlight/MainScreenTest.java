/*
 * Drives MainActivity under Robolectric after a launch with the consent already stored, checking
 * what each control changes on screen, in the window and in stored data. start builds the splash
 * from the launcher intent, then the activity it started; click and returnResult run pending
 * main-looper work after each action so the assertions see its effects. Child screens are built
 * from the intent MainActivity started, and returnResult hands their result back. The timer tests
 * step its ticks by advancing the main looper's clock with idleFor.
 */
package cn.dornera.ambientlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.dialog.AlertDialogBuilder;
import app.dialog.AppPreferences;
import app.dialog.PrivacyPolicyDialogBuilder;
import app.dialog.SharedDataStore;
import platform.AppComponents;
import top.defaults.colorpicker.ColorPickerView;

/**
 * The main screen, reached from the launcher after the consent: background, brightness, timer,
 * torch, colour and background choices and the back key; the timer's end is in MusicSheetTest.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    static {
        // The ad SDK's calls go to a closed port on this machine.
        System.setProperty("pocket.api.base", "http://127.0.0.1:9/");
    }

    /**
     * Nulls the shared singletons after each test so none carries into the next one.
     */
    @After
    public void clearShared() {
        PrivacyPolicyDialogBuilder.instance = null;
        AlertDialogBuilder.instance = null;
        AppPreferences.instance = null;
        AppComponents.instance = null;
    }

    private static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A later launch: SplashActivity hands straight on to MainActivity. */
    private static ActivityController<MainActivity> start() {
        // Storing isFirstInstall as false makes the splash skip the consent dialog and start
        // MainActivity at once.
        app().getSharedPreferences("config", Context.MODE_PRIVATE).edit().putBoolean("isFirstInstall", false).commit();
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // The splash is only needed for the intent it started; MainActivity is built from that
        // intent.
        Intent next = shadowOf(Robolectric.buildActivity(SplashActivity.class, intent).setup().get()).getNextStartedActivity();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, next).setup();
        // Runs the work MainActivity posted to the main looper during setup before the test looks
        // at it.
        idle();
        return main;
    }

    private static MainActivity launch() {
        return start().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Clicks, then runs the posted main-looper work, so any change the click schedules is visible
     * afterwards.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static String countdown(MainActivity main) {
        return ((TextView) main.findViewById(R.id.tv_count_down)).getText().toString();
    }

    private static Drawable background(MainActivity main) {
        return main.findViewById(R.id.ll_bg).getBackground();
    }

    /** Hands the started screen's result back to MainActivity. */
    private static void returnResult(MainActivity main, Intent started, Activity child) {
        // Checks the child has finished, then delivers its result code and intent to MainActivity
        // as the answer to the intent it started, as a return to it would.
        assertTrue(child.isFinishing());
        shadowOf(main).receiveResult(started, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    @Test
    public void storedBackgroundKindIsAppliedAtStart() {
        // With nothing stored under color, the background is an AnimationDrawable that is already
        // running.
        Drawable animated = background(launch());
        assertTrue(animated instanceof AnimationDrawable && ((AnimationDrawable) animated).isRunning());

        // A drawable resource id stored under color is shown as that resource; a colour value
        // stored there becomes a ColorDrawable of it.
        SharedDataStore.put(app(), "color", R.drawable.purple);
        MainActivity main = launch();
        assertEquals(R.drawable.purple, shadowOf(background(main)).getCreatedFromResId());
        // A chooser left with its back button keeps the stored background.
        click(main, R.id.ll_color_select);
        Intent started = shadowOf(main).getNextStartedActivity();
        ColorSelectActivity select = Robolectric.buildActivity(ColorSelectActivity.class, started).setup().get();
        click(select, R.id.iv_color_select_back);
        returnResult(main, started, select);
        // A fresh launch reads the store again, so this checks what is stored, not only the
        // current view.
        assertEquals(R.drawable.purple, shadowOf(background(launch())).getCreatedFromResId());

        SharedDataStore.put(app(), "color", 0xFF336699);
        assertEquals(0xFF336699, ((ColorDrawable) background(launch())).getColor());
    }

    @Test
    public void seekBarSetsWindowBrightness() {
        MainActivity main = launch();
        // The window starts at full brightness, 1.0.
        assertEquals(1f, main.getWindow().getAttributes().screenBrightness, 0f);
        SeekBar bar = main.findViewById(R.id.seek_bright);
        bar.setProgress(51);
        // Progress maps to progress / 255, so 51 gives 0.2.
        assertEquals(51 / 255f, main.getWindow().getAttributes().screenBrightness, 1e-6);
        bar.setProgress(0);
        // Progress 0 gives 1/255 rather than 0.
        assertEquals(1 / 255f, main.getWindow().getAttributes().screenBrightness, 1e-6);
    }

    @Test
    public void timerCountsDownAndAsksBeforeStopping() {
        ActivityController<MainActivity> first = start();
        MainActivity main = first.get();
        View picker = main.findViewById(R.id.ll_picker);
        // With no timer running, the countdown control opens the picker, preset in 24-hour mode to
        // 0 hours and 5 minutes.
        click(main, R.id.re_count_down);
        assertEquals(View.VISIBLE, picker.getVisibility());
        TimePicker time = main.findViewById(R.id.timepicker);
        assertTrue(time.is24HourView());
        assertEquals(0, time.getHour());
        assertEquals(5, time.getMinute());

        // Confirming hides the picker and shows the full time as HH:MM:SS; one second on the
        // looper clock takes off one second.
        click(main, R.id.tv_sure_time);
        assertEquals(View.INVISIBLE, picker.getVisibility());
        assertEquals("00:05:00", countdown(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("00:04:59", countdown(main));

        // While a timer runs, the same control leaves the picker hidden and asks in a dialog;
        // agreeing clears the text.
        click(main, R.id.re_count_down);
        assertEquals(View.INVISIBLE, picker.getVisibility());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.alertDialog.positiveButton.performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", countdown(main));
        // Two more seconds leave the text empty, so the stopped countdown shows no further ticks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", countdown(main));

        // The app is left and opened again in the same process: the new screen asks too.
        main.finish();
        // The first screen is finished and destroyed before a new launch in the same process, so
        // the second run starts from a fresh MainActivity.
        first.pause().stop().destroy();
        main = launch();
        click(main, R.id.re_count_down);
        ((TimePicker) main.findViewById(R.id.timepicker)).setHour(1);
        // Only the hour was changed, so the picker still holds 5 minutes: 1 h 5 min is 3900 s, and
        // 61 s later 3839 s shows as 01:03:59.
        click(main, R.id.tv_sure_time);
        assertEquals("01:05:00", countdown(main));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertEquals("01:03:59", countdown(main));
        // The new screen also asks before stopping, and agreeing clears the text.
        click(main, R.id.re_count_down);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        main.alertDialog.positiveButton.performClick();
        assertEquals("", countdown(main));
    }

    @Test
    public void zeroTimeShowsHintAndKeepsPickerOpenUntilCancel() {
        MainActivity main = launch();
        click(main, R.id.re_count_down);
        ((TimePicker) main.findViewById(R.id.timepicker)).setMinute(0);
        // With 0 hours and 0 minutes, confirming only shows the total_second_show toast; the
        // picker stays open and no countdown starts.
        click(main, R.id.tv_sure_time);
        assertEquals(main.getString(R.string.total_second_show), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_picker).getVisibility());
        assertEquals("", countdown(main));
        // Cancel hides the picker.
        click(main, R.id.tv_cancel_time);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.ll_picker).getVisibility());
    }

    @Test
    public void lightButtonSwitchesTheTorch() {
        // Camera 0 gets a flash before launch, so ModernPlatformHelper's search for the first
        // camera with a flash finds it.
        CameraCharacteristics flash = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(flash).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        CameraManager cameras = (CameraManager) app().getSystemService(Context.CAMERA_SERVICE);
        shadowOf(cameras).addCamera("0", flash);
        MainActivity main = launch();
        click(main, R.id.ll_select_light);
        // Each click flips the torch on camera 0: on, then off.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        click(main, R.id.ll_select_light);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void pickedColourBecomesTheBackgroundAndIsStored() {
        MainActivity main = launch();
        click(main, R.id.ll_color_select);
        Intent started = shadowOf(main).getNextStartedActivity();
        ColorSelectActivity select = Robolectric.buildActivity(ColorSelectActivity.class, started).setup().get();
        idle();
        ColorPickerView picker = select.findViewById(R.id.colorPicker);
        // A down and up at a third of the width and half the height pick a colour, which must not
        // be opaque white.
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, picker.getWidth() / 3f, picker.getHeight() / 2f, 0));
        int picked = picker.getColor();
        assertNotEquals(0xFFFFFFFF, picked);
        click(select, R.id.tv_save);
        returnResult(main, started, select);
        // Saving makes the picked colour a ColorDrawable background, and a new launch shows it
        // too, read back from the store.
        assertEquals(picked, ((ColorDrawable) background(main)).getColor());
        assertEquals(picked, ((ColorDrawable) background(launch())).getColor());
    }

    @Test
    public void tappedBackgroundTileBecomesTheBackgroundAndIsStored() {
        MainActivity main = launch();
        click(main, R.id.ll_select_bg);
        Intent started = shadowOf(main).getNextStartedActivity();
        SelectBgActivity select = Robolectric.buildActivity(SelectBgActivity.class, started).setup().get();
        idle();
        RecyclerView grid = select.findViewById(R.id.re_bg);
        // The chooser lists 19 tiles in a grid of 3 columns.
        assertEquals(19, grid.getAdapter().getItemCount());
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Tapping the tile at position 4 finishes the chooser by itself, as returnResult checks.
        grid.findViewHolderForAdapterPosition(4).itemView.performClick();
        returnResult(main, started, select);
        assertTrue(((AnimationDrawable) background(main)).isRunning());
        // That tile stores gradient_animation_disco under color, and the background becomes a
        // running animation.
        assertEquals(R.drawable.gradient_animation_disco, (int) (Integer) SharedDataStore.get(app(), "color", 0));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = launch();
        // The first back press only shows the exit toast and keeps the screen; a second one with
        // no time passed finishes it.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.exit), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
