/*
 * Runs under Robolectric against a FragmentActivity that setUp builds fresh for each test. The
 * dialog tests show a dialog through DialogShower or newInstance, read its texts with shown, act
 * on it with clicks, row taps or wheel drags, and check what the shared Rec received. The
 * remaining tests exercise image loading, the preference, toast, log and app helpers, and the
 * option lists. They also drive the custom views (refresh list, pagers, scroll view, horizontal
 * list, wave view) using measure and layout calls made by hand and synthetic touch events. Call
 * shown before press or turn, because it sets the tag and view those two use.
 */
package com.library;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.*;
import android.widget.*;

import com.library.adapter.recyclerview.CommonRecyclerViewAdapter;
import com.library.adapter.recyclerview.RecyclerViewHolder;
import com.library.dialog.*;
import com.library.image.ImageLoader2;
import com.library.image.ImageOptions;
import com.library.image.LocalImageTransformation;
import com.library.list.OptionLists;
import com.library.util.*;
import com.library.widgets.*;
import com.norrivo.first.to.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import static android.content.Intent.FLAG_ACTIVITY_NEW_TASK;
import static android.view.View.MeasureSpec.EXACTLY;
import static android.view.View.MeasureSpec.makeMeasureSpec;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The library's dialogs, shown through DialogShower from an activity, and its other public calls. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The controller is kept so tests can recreate the activity. After a recreate, fm still refers
     * to the old manager.
     */
    private ActivityController<FragmentActivity> ctrl;
    private FragmentActivity act;
    private FragmentManager fm;
    private final Rec rec = new Rec();
    /**
     * The tag and root view of the dialog found by the latest shown call, which press and turn act
     * on.
     */
    private String tag;
    private View view;

    /** Hears every dialog listener and keeps what the last callback handed over. */
    static class Rec implements TwoActionListener, ClickListener, ThreeActionListener, OneWheelDialog.OneWheelListener,
            TwoWheelDialog.TwoWheelListener, ThreeWheelDialog.ThreeWheelListener, TextSelectListener, ListSelectListener,
            OneWheelSingleButtonDialog.OneWheelSingleButtonListener {
        /**
         * Each callback overwrites this value, so it always holds the result of the most recent
         * one. Strings from several wheels are joined with "|", and lists appear in their toString
         * form, such as "[c]".
         */
        String got;
        public void onCancel(View v) { got = "cancel"; }
        public void onNeutral(View v) { got = "neutral"; }
        public void onConfirm(View v) { got = "confirm"; }
        public void onConfirm(View v, String s) { got = s; }
        public void onConfirm(View v, String a, String b) { got = a + "|" + b; }
        public void onConfirm(View v, String a, String b, String c) { got = a + "|" + b + "|" + c; }
        public void onConfirm(View v, List<String> l) { got = l.toString(); }
    }

    @Before
    public void setUp() {
        // setup drives the activity through create, start and resume so that dialog fragments can
        // be shown and found.
        ctrl = Robolectric.buildActivity(FragmentActivity.class).setup();
        act = ctrl.get();
        fm = act.getSupportFragmentManager();
    }

    private List<String> shown(String t) {
        // Records the tag for later press calls, then fails with the tag as the message if no such
        // dialog is showing.
        DialogFragment d = TestSupport.dialog(act, tag = t);
        assertNotNull(t, d);
        view = d.getView();
        return TestSupport.texts(view);
    }

    /** Clicks a button of the shown dialog, checks that the dialog went away and returns what the listener got. */
    private String press(int id) {
        TestSupport.click(view, id);
        // Looking the tag up in the fragment manager proves the click also dismissed the dialog,
        // not just that it called the listener.
        assertNull(fm.findFragmentByTag(tag));
        return rec.got;
    }

    /** A finger drag by (dx, dy) pixels that rests before it lifts (no fling). */
    private static void drag(View v, float dx, float dy) {
        // The finger moves to (100 - dx, 100 - dy), so a positive dx or dy drags left or up. Both
        // moves go to the same point, the first at 10 ms and the second at 4000 ms, so the
        // velocity at lift is near zero and no fling follows.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        for (int t : new int[]{10, 4000}) {
            v.dispatchTouchEvent(MotionEvent.obtain(0, t, MotionEvent.ACTION_MOVE, 100 - dx, 100 - dy, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(0, 5000, MotionEvent.ACTION_UP, 100 - dx, 100 - dy, 0));
    }

    /** Turns a wheel of the shown dialog by whole rows (negative: back). */
    private void turn(int wheelId, int rows) {
        // Each row is taken as 40dp. For example, 2 rows at density 1 is an 80px upward drag that
        // moves the wheel forward.
        drag(view.findViewById(wheelId), 0, rows * 40 * act.getResources().getDisplayMetrics().density);
    }

    private static void layout(View v, int w, int h) {
        // EXACTLY specs force the view to exactly w by h pixels whatever its content, and then it
        // is placed at the origin.
        v.measure(makeMeasureSpec(w, EXACTLY), makeMeasureSpec(h, EXACTLY));
        v.layout(0, 0, w, h);
    }

    private static List<Object> list(Object... o) {
        // Wrapping mixed values in one list lets a single assertEquals compare several results at
        // once.
        return Arrays.asList(o);
    }

    @Test
    public void doubleButtonDialogKeepsLayoutLabelsAndReportsEachButton() {
        DialogShower.showDoubleButtonDialog(fm, "Log out", "Sure?", null, null, false, rec);
        // With no texts the button that calls onCancel (where the callers act) reads OK.
        assertEquals(list("Log out", "Sure?", "Cancel", "OK"), shown("doubleBtnDialog"));
        // The OK button reports onCancel.
        assertEquals("cancel", press(R.id.dialog_two_btn_cancel));
        // An empty title and a null message leave only the two button labels showing.
        DialogShower.showDoubleButtonDialog(fm, "", null, "Yes", "No", true, rec);
        assertEquals(list("Yes", "No"), shown("doubleBtnDialog"));
        // The other button calls onConfirm(View), which records "confirm".
        assertEquals("confirm", press(R.id.dialog_two_btn_sure));
    }

    @Test
    public void emptyTitleHidesTitleAndDividerAndCancelFlagGuardsBackKey() {
        DialogShower.showSingleButtonDialog(fm, "About", "mail@example", null, false, rec);
        assertEquals(list("About", "mail@example", "OK"), shown("singleBtnDialog"));
        DialogFragment d = (DialogFragment) fm.findFragmentByTag(tag);
        // With cancelable false, a back press leaves the dialog on screen.
        assertFalse(d.isCancelable());
        d.getDialog().onBackPressed();
        assertNotNull(TestSupport.dialog(act, tag));
        assertEquals("cancel", press(R.id.dialog_one_btn_sure));

        // The listener is null here, so the only way out checked is the back key.
        DialogShower.showSingleButtonDialog(fm, null, "", "Sure", true, null);
        // A null title and an empty message leave only the button label.
        assertEquals(list("Sure"), shown("singleBtnDialog"));
        assertEquals(View.GONE, view.findViewById(R.id.dialog_one_btn_title).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.dialog_one_btn_divider).getVisibility());
        ((DialogFragment) fm.findFragmentByTag(tag)).getDialog().onBackPressed();
        assertNull(TestSupport.dialog(act, tag));
    }

    @Test
    public void listDialogHandsOverTheTappedRow() {
        List<String> items = Arrays.asList("Gallery", "Camera");
        DialogShower.showListDialog(fm, "Photo", null, null, true, items, rec);
        // The list dialog shares the doubleBtnDialog tag. With no button texts, its button reads
        // Cancel.
        assertEquals(list("Photo", "Gallery", "Camera", "Cancel"), shown("doubleBtnDialog"));
        ListView rows = (ListView) view.findViewById(R.id.dialog_two_btn_content);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        // Lets queued main-thread work run before checking that tapping the row removed the
        // dialog.
        TestSupport.idle();
        assertNull(fm.findFragmentByTag(tag));
        assertEquals("Camera", rec.got);
        // The message slot is the sure button's text.
        DialogShower.showListDialog(fm, null, "Close", null, false, items, rec);
        assertEquals(list("Gallery", "Camera", "Close"), shown("doubleBtnDialog"));
        // The single button calls onCancel.
        assertEquals("cancel", press(R.id.dialog_two_btn_sure));
    }

    @Test
    public void ageAndSingleWheelDialogsHandOverTheWheelText() {
        DialogShower.showAgeSelectDialog(fm, "Age", "Register", "Back", false, rec);
        // The texts read title, then the cancel label ("Back"), then the sure label ("Register").
        assertEquals(list("Age", "Back", "Register"), shown("ageSelectDialog"));
        turn(R.id.dialog_one_wheelview, 2);
        // Two rows on from the starting row lands on 26.
        assertEquals("26", press(R.id.dialog_one_wheel_sure));
        DialogShower.showAgeSelectDialog(fm, "Age", "Register", "Back", false, rec);
        shown("ageSelectDialog");
        // The cancel button calls onCancel without handing over any wheel text.
        assertEquals("cancel", press(R.id.dialog_one_wheel_cancel));

        List<String> abc = Arrays.asList("a", "b", "c");
        DialogShower.showSingleWheelDialog(fm, abc, "Pick", "Sure", "Cancel", true, rec);
        assertEquals(list("Pick", "Cancel", "Sure"), shown("ageSelectDialog"));
        // Left untouched, the wheel of three items rests on the middle one, "b".
        assertEquals("b", press(R.id.dialog_one_wheel_sure));
        DialogShower.showSingleWheelDialog(fm, abc, "Pick", "Sure", "Cancel", true, rec);
        shown("ageSelectDialog");
        // Nine rows overshoots the three items, and the wheel stops on the last one, "c".
        turn(R.id.dialog_one_wheelview, 9);
        assertEquals("c", press(R.id.dialog_one_wheel_sure));
    }

    @Test
    public void twoWheelDialogsHandOverHeightAndAgeRanges() {
        DialogShower.showTwoHeightSelectDialog(fm, "Height", "Sure", "Cancel", true, rec);
        assertEquals(list("Height", "Cancel", "Sure"), shown("twoAgeSelectDialog"));
        turn(R.id.dialog_two_wheelview2, 34);
        // The first wheel stays at 146 cm, and 34 rows on the second reach 180 cm, which shows the
        // rows step one centimetre at a time. Each value is shown in feet and inches with
        // centimetres in brackets.
        assertEquals("4'9\" (146cm)|5'11\" (180cm)", press(R.id.dialog_two_wheel_sure));
        DialogShower.showTwoAgeSelectDialog(fm, "Age", "Sure", "Cancel", true, rec);
        shown("twoAgeSelectDialog");
        turn(R.id.dialog_two_wheelview1, -6);
        turn(R.id.dialog_two_wheelview2, 6);
        // The first wheel is turned back and the second forward, giving the range 18 to 30.
        assertEquals("18|30", press(R.id.dialog_two_wheel_sure));
    }

    /** Confirms the date dialog after turning the month wheel by the given rows and the day wheel to its end. */
    private String lastDayAfterMonths(int months) {
        DialogShower.showDateSelectDialog(fm, "Birthday", "Sure", "Cancel", true, rec);
        shown("dateSelectDialog");
        turn(R.id.dialog_three_wheelview2, months);
        // Forty rows is more than any month has days, so the day wheel ends on the last day of
        // whichever month is chosen.
        turn(R.id.dialog_three_wheelview3, 40);
        return press(R.id.dialog_three_wheel_sure);
    }

    @Test
    public void dateDialogRebuildsDaysForTheChosenMonth() {
        DialogShower.showDateSelectDialog(fm, "Birthday", "Sure", "Cancel", true, rec);
        assertEquals(list("Birthday", "Cancel", "Sure"), shown("dateSelectDialog"));
        // Left untouched, the dialog gives 1992, 01, 01, with month and day zero-padded to two
        // digits.
        assertEquals("1992|01|01", press(R.id.dialog_three_wheel_sure));
        assertEquals("1992|01|31", lastDayAfterMonths(0));
        assertEquals("1992|02|28", lastDayAfterMonths(1));
        // After the month wheel moves 0, 1 and 3 rows, the last day is 31, 28 and 30, so the day
        // list is rebuilt to match the chosen month.
        assertEquals("1992|04|30", lastDayAfterMonths(3));
    }

    @Test
    public void editDialogShowsMessageAsHintAndHandsOverTheText() {
        DialogShower.showEditDoubleButtonDialog(fm, "Nickname", "Type here", "Save", "Back", true, rec);
        assertEquals(list("Nickname", "Back", "Save"), shown("doubleBtnDialog"));
        EditText input = (EditText) view.findViewById(R.id.dialog_two_btn_content);
        // The message is not shown as text but appears as the input field's hint.
        assertEquals("Type here", input.getHint().toString());
        input.setText("Ann");
        assertEquals("Ann", press(R.id.dialog_two_btn_sure));
        DialogShower.showEditDoubleButtonDialog(fm, "Nickname", null, null, null, true, rec);
        shown("doubleBtnDialog");
        // With nothing typed and null labels, confirming hands over an empty string.
        assertEquals("", press(R.id.dialog_two_btn_sure));
    }

    @Test
    public void checkBoxDialogHandsOverTheTickedItems() {
        DialogShower.showCheckBoxDialog(fm, "Hobbies", "Done", "Back", true, Arrays.asList("a", "b", "c"), rec);
        assertEquals(list("Hobbies", "a", "b", "c", "Back", "Done"), shown("doubleBtnDialog"));
        ListView rows = (ListView) view.findViewById(R.id.dialog_two_btn_content);
        // Tapping item 0, then 2, then 0 again unticks item 0, leaving only item 2 ticked.
        for (int i : new int[]{0, 2, 0}) {
            rows.getChildAt(i).findViewById(R.id.checkBox1).performClick();
        }
        // A recycled row shows its own item's state.
        View reused = rows.getAdapter().getView(2, rows.getChildAt(1), rows);
        // Passing row 1's view as the convertView for position 2 checks that the adapter rebinds
        // both the checkbox and the label from position 2's own state.
        assertTrue(((CheckBox) reused.findViewById(R.id.checkBox1)).isChecked());
        assertEquals("c", ((TextView) reused.findViewById(R.id.tv_device_name)).getText().toString());
        assertEquals("[c]", press(R.id.dialog_two_btn_sure));
    }

    @Test
    public void listAndWheelDialogsShowTheirItemsAndListDialogsKeepThemWhenRecreated() {
        List<String> items = Arrays.asList("Gallery", "Camera");
        // Built directly with newInstance and the tag "list", this dialog shows both a back label
        // and a close label after its items.
        ListDoubleButtonDialog.newInstance("Photo", "Close", "Back", true, items, rec).show(fm, "list");
        assertEquals(list("Photo", "Gallery", "Camera", "Back", "Close"), shown("list"));
        ListView rows = (ListView) view.findViewById(R.id.dialog_two_btn_content);
        rows.performItemClick(rows.getChildAt(1), 1, 0);
        // A row tap hands over its text even though no button is pressed.
        assertEquals("Camera", rec.got);
        SingleWheelSingButtonDialog.newInstance(Arrays.asList("a", "b", "c"), "Pick", "Sure", true, rec).show(fm, "wheel");
        assertEquals(list("Pick", "Sure"), shown("wheel"));
        // The single-button wheel also rests on the middle item when left untouched.
        assertEquals("b", press(R.id.dialog_one_wheel_sure));

        ListDoubleButtonDialog.newInstance("Photo", "Close", "Back", true, items, rec).show(fm, "list");
        DialogShower.showCheckBoxDialog(fm, "Hobbies", "Done", "Back", true, items, rec);
        // Lets the pending show transactions finish so both dialogs exist before the recreate.
        TestSupport.idle();
        act = ctrl.recreate().get();
        // Both dialogs come back after the recreate with the same title, items and button labels.
        assertEquals(list("Photo", "Gallery", "Camera", "Back", "Close"), shown("list"));
        assertEquals(list("Hobbies", "Gallery", "Camera", "Back", "Done"), shown("doubleBtnDialog"));
        ((DialogFragment) act.getSupportFragmentManager().findFragmentByTag("doubleBtnDialog")).dismiss();
        DialogShower.showListDialog(act.getSupportFragmentManager(), "Take", null, null, true, items, rec);
        TestSupport.idle();
        act = ctrl.recreate().get();
        // After this recreate only the presence of the items is checked, not the full text order.
        assertTrue(shown("doubleBtnDialog").containsAll(items));
    }

    @Test
    public void imageLoaderLoadsResourceFileAndUrlIntoViews() throws Exception {
        final ImageView res = new ImageView(act), file = new ImageView(act), url = new ImageView(act), none = new ImageView(act);
        File png = new File(act.getCacheDir(), "p.png");
        // Copies a PNG from the module's resources into the cache folder so loadFile has a real
        // file. The path is relative to the working directory the tests run in.
        Files.copy(Paths.get("src/main/res/drawable/im_me_male.png"), png.toPath());
        ImageLoader2.getInstance().loadResource(act, res, R.drawable.im_me_male);
        ImageLoader2.getInstance().loadFile(act, file, png);
        ImageLoader2.getInstance().loadImage(act, new ImageOptions.ImageOptionsBuilder().setUrl(png.toURI().toString()).setTarget(url).build());
        // An empty URL loads nothing: the none view is still without a drawable after the other
        // three views have loaded.
        ImageLoader2.getInstance().loadImage(act, new ImageOptions.ImageOptionsBuilder().setUrl("").setTarget(none).build());
        TestSupport.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Picasso's worker hands its results over on a timer: let the clock run.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The URL load shows its placeholder first, then the bitmap.
                return res.getDrawable() != null && file.getDrawable() != null && url.getDrawable() instanceof BitmapDrawable;
            }
        });
        assertNull(none.getDrawable());
        // A 2048 by 1000 bitmap comes back at half size, 1024 by 500, with the aspect ratio kept.
        Bitmap scaled = new LocalImageTransformation().transform(Bitmap.createBitmap(2048, 1000, Bitmap.Config.ARGB_8888));
        assertEquals(list(1024, 500), list(scaled.getWidth(), scaled.getHeight()));
        Bitmap small = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // A small bitmap is returned as the very same instance, not a copy.
        assertSame(small, new LocalImageTransformation().transform(small));
    }

    @Test
    public void prefsToastsLogsAndAppHelpersWork() {
        PrefsUtils.putString2(act, "f", "s", "v");
        PrefsUtils.putInt2(act, "f", "i", 3);
        PrefsUtils.putBoolean2(act, "f", "b", true);
        // Each value is read back with the same type it was stored with, all from the file "f".
        assertEquals(list("v", 3, true), list(PrefsUtils.getString2(act, "f", "s", null),
                PrefsUtils.getInt2(act, "f", "i", 0), PrefsUtils.getBoolean2(act, "f", "b", false)));
        PrefsUtils.remove2(act, "f", "s");
        // A removed key reads as the supplied default.
        assertEquals("d", PrefsUtils.getString2(act, "f", "s", "d"));
        PrefsUtils.clear2(act, "f");
        // clear2 empties the whole file, so the int falls back to 0.
        assertEquals(0, PrefsUtils.getInt2(act, "f", "i", 0));
        // With a null context the getter returns the default.
        assertEquals("d", PrefsUtils.getString2(null, "f", "s", "d"));

        ToastUtils.showShort(act, "hi");
        ToastUtils.showLong(act, "");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // The empty long toast is not shown: only one toast is counted, and the latest text is
        // still "hi".
        assertEquals(1, ShadowToast.shownToastCount());

        LogUtils.logError("lib", "boom");
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("lib").get(0).type);

        assertEquals("com.jz.jiaoyou", AppUtils.getPackageName(act));
        assertTrue(AppUtils.isInstalled(act, "com.jz.jiaoyou"));
        assertFalse(AppUtils.isInstalled(act, "com.android.vending"));
        // In the test build the package is installed, the Play Store package is not, and the
        // version code is 1.
        assertEquals(1, AppUtils.getVersionCode(act));
    }

    @Test
    public void activityUtilsStartWithNewTaskAndDecodeNothing() {
        ActivityUtils.startActivityWithExtra(act, FragmentActivity.class, false, "k", "v");
        // The extra key and value reach the started intent.
        assertEquals("v", shadowOf(act).getNextStartedActivity().getStringExtra("k"));
        ActivityUtils.startActivity(act, FragmentActivity.class, true);
        // With the flag argument true, the start adds FLAG_ACTIVITY_NEW_TASK and the calling
        // activity finishes.
        assertNotEquals(0, shadowOf(act).getNextStartedActivity().getFlags() & FLAG_ACTIVITY_NEW_TASK);
        assertTrue(act.isFinishing());
        assertEquals("abc", ActivityUtils.decodeParam("abc"));
        // Plain text comes back unchanged, while an empty string gives null.
        assertNull(ActivityUtils.decodeParam(""));
        assertTrue(ActivityUtils.isListEmpty(null));
    }

    @Test
    public void optionListsDatesAndHeights() {
        // The current time is formatted as "yyyy-MM-dd HH:mm:ss" with fixed digit counts.
        assertTrue(DateUtils2.getCurrentDateTime().matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        List<String> ages = OptionLists.getAges(), years = OptionLists.getYears(), heights = HeightUtils2.getHeightList();
        // There are 45 ages, running from 18 to 62.
        assertEquals(list(45, "18", "62"), list(ages.size(), ages.get(0), ages.get(44)));
        // Years count down from 1997, reaching 1950 at index 47, and months are zero-padded, so
        // index 6 is "07".
        assertEquals(list("1997", "1950", "07"), list(years.get(0), years.get(47), OptionLists.getMonths().get(6)));
        assertEquals("5'7\" (170cm)", HeightUtils2.formatHeight("170"));
        // A height below the list's range formats as an empty string.
        assertEquals("", HeightUtils2.formatHeight("139"));
        // There are 81 heights, one per centimetre from 140 to 220.
        assertEquals(list(81, "4'7\" (140cm)", "7'3\" (220cm)"), list(heights.size(), heights.get(0), heights.get(80)));
    }

    @Test
    public void refreshRecyclerViewRefreshesFirstThenLoadsMoreAtTheEndAndTakesPullsFooterChangesAndNoAdapter() throws Exception {
        final List<String> data = new ArrayList<>();
        // Thirty 50px rows make 1500px of content, much taller than the 400px view, so the list
        // has to scroll to reach its end.
        for (int i = 0; i < 30; i++) data.add("row" + i);
        // Single-element arrays let the anonymous listeners update the counters.
        final int[] loads = {0}, refreshes = {0};
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                TextView tv = new TextView(act);
                tv.setLayoutParams(new RecyclerView.LayoutParams(-1, 50));
                return new RecyclerView.ViewHolder(tv) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { ((TextView) h.itemView).setText(data.get(i)); }
            public int getItemCount() { return data.size(); }
        };
        RefreshRecyclerView r = new RefreshRecyclerView(act, null);
        r.setLayoutManager(new LinearLayoutManager(act));
        r.setAdapter(adapter);
        r.setOnLoadingMoreListener(new RefreshRecyclerView.OnLoadingMoreListener() {
            public void onLoadingMore() { loads[0]++; }
        });
        layout(r, 300, 400);
        // Just after its first layout the view is already refreshing.
        assertTrue(r.isRefreshing());
        // The end is reached while the first refresh runs: it goes on, and no load-more starts.
        drag(r.getRecyclerView(), 0, 5000);
        assertEquals(0, loads[0]);
        assertTrue(r.isRefreshing());
        r.setRefreshing(false);
        drag(r.getRecyclerView(), 0, 5000);
        // Once the refresh has ended, reaching the end starts exactly one load-more.
        assertEquals(1, loads[0]);
        // The next page arrives; reaching the end again loads once more.
        for (int i = 0; i < 10; i++) data.add("more" + i);
        adapter.notifyItemRangeInserted(30, 10);
        // The insert is announced and laid out before dragging, so the new end is further down.
        layout(r, 300, 400);
        drag(r.getRecyclerView(), 0, 5000);
        assertEquals(2, loads[0]);
        // A row is removed and the rows from it on announced as changed, the footer too: its
        // change animation takes a second footer holder.
        data.remove(38);
        adapter.notifyItemRemoved(38);
        // Counting data.size() items from position 38 runs past the last row, so the footer is
        // included in the change.
        adapter.notifyItemRangeChanged(38, data.size());
        layout(r, 300, 400);
        // All rows fit: the end of a scroll refreshes through the listener.
        data.subList(3, 39).clear();
        adapter.notifyDataSetChanged();
        layout(r, 300, 400);
        r.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            public void onRefresh() { refreshes[0]++; }
        });
        // A short 50px pull at the top of a list that fits on screen starts a refresh.
        drag(r.getRecyclerView(), 0, 50);
        // The spinner's animation ends when it is drawn, which this test does not do: end it here.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        end.invoke(r.getChildAt(0));
        assertEquals(1, refreshes[0]);
        // A pull down whose first step leans sideways by less than the touch slop still pulls.
        r.setRefreshing(false);
        // The first move goes 3px sideways and 2px down from (100,100).
        intercepts(r, 3, -2);
        // The next move, far downward, is intercepted, which shows the small sideways lean did not
        // cancel the pull.
        assertTrue(r.onInterceptTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 103, 300, 0)));
        // The list is cleared with no adapter; the old adapter's later changes no longer reach it.
        r.setAdapter(null);
        layout(r, 300, 400);
        data.add(0, "late");
        adapter.notifyItemInserted(0);
        layout(r, 300, 400);
    }

    @Test
    public void pagersAndScrollViewsPassOrBlockDrags() {
        ScrollControlViewPager pager = new ScrollControlViewPager(act, null);
        pager.setAdapter(new PagerAdapter() {
            public int getCount() { return 2; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
            public Object instantiateItem(ViewGroup c, int p) { View v = new View(act); c.addView(v); return v; }
        });
        act.setContentView(pager);
        TestSupport.idle();
        // Dragging 250px left moves the pager to page 1.
        drag(pager, 250, 0);
        TestSupport.idle();
        assertEquals(1, pager.getCurrentItem());
        pager.setCanScroll(false);
        drag(pager, -250, 0);
        TestSupport.idle();
        // With scrolling switched off, the drag back to the right leaves it on page 1.
        assertEquals(1, pager.getCurrentItem());

        ScrollViewForViewPager scroll = new ScrollViewForViewPager(act, null);
        View tall = new View(act);
        tall.setMinimumHeight(2000);
        scroll.addView(tall);
        layout(scroll, 300, 300);
        // Of the three moves, only the purely vertical 100px one is intercepted. Both the mostly
        // sideways move and the 40 by 60 diagonal are passed on to the children.
        assertEquals(list(false, false, true), list(intercepts(scroll, 80, 20), intercepts(scroll, 40, 60), intercepts(scroll, 0, 100)));
    }

    /**
     * Reports whether the view takes over a gesture after a DOWN at (100,100) and one MOVE. A
     * positive dy moves the finger up.
     */
    private static boolean intercepts(ViewGroup v, float dx, float dy) {
        v.onInterceptTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        return v.onInterceptTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100 + dx, 100 - dy, 0));
    }

    @Test
    public void adapterBasesHorizontalListAndWaveViewShowTheirContent() {
        RecyclerView rv = new RecyclerView(act);
        rv.setLayoutManager(new LinearLayoutManager(act));
        rv.setAdapter(new CommonRecyclerViewAdapter<String>() {
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int type) {
                TextView tv = new TextView(act);
                // Type 0, used only for the first row, gets a header holder. Every holder is still
                // bound, so all three texts appear.
                return type == 0 ? new HeaderViewHolder(tv) { } : new RecyclerViewHolder(tv) { };
            }
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) { ((TextView) h.itemView).setText("item" + i); }
            public int getItemViewType(int i) { return i == 0 ? 0 : 1; }
            public int getItemCount() { return 3; }
        });
        layout(rv, 300, 300);
        assertEquals(list("item0", "item1", "item2"), TestSupport.texts(rv));

        HorizontalListView h = new HorizontalListView(act, null);
        h.setAdapter(new ArrayAdapter<String>(act, 0, Arrays.asList("a", "b", "c", "d", "e")) {
            public View getView(int i, View c, ViewGroup p) {
                TextView tv = new TextView(act);
                tv.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
                return tv;
            }
        });
        final int[] tapped = {-1};
        h.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> p, View v, int i, long id) { tapped[0] = i; }
        });
        layout(h, 250, 50);
        // Five items, each 100px wide, are laid out in a 250px strip, so the second child starts
        // at x = 100.
        assertEquals(100, h.getChildAt(1).getLeft());
        drag(h, 500, 0);
        // The content is 500px wide in a 250px view, so the scroll stops at 250. The first child
        // therefore sits at -250, and no further forward scroll is possible.
        assertEquals(-250, h.getChildAt(0).getLeft());
        assertFalse(h.canScrollHorizontally(1));
        h.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        h.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // After the 250px scroll, a tap at x = 10 lands at content x = 260, inside item 2, which
        // spans 200 to 300.
        assertEquals(2, tapped[0]);

        WaveView wave = new WaveView(act, null);
        // Both measure specs are 0, meaning UNSPECIFIED, and the wave still measures as wide as
        // the screen.
        wave.measure(0, 0);
        int screen = act.getResources().getDisplayMetrics().widthPixels;
        assertEquals(screen, wave.getMeasuredWidth());
        wave.layout(0, 0, screen, screen);
        // Drawing into a screen-sized bitmap only has to complete without throwing.
        wave.draw(new Canvas(Bitmap.createBitmap(screen, screen, Bitmap.Config.ARGB_8888)));
    }
}
