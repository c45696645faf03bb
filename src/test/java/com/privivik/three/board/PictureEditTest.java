/*
 * Exercises the picture editor and its four tools under Robolectric. Each test opens
 * PictureEditActivity on the 2000x1200 JPEG written in setUp, launches a tool from its button,
 * drives the tool activity, and hands the tool's result code back to the editor.
 * ThisUtils.PICTURE_EDIT holds the edit history: index 0 is the loaded picture, and each confirmed
 * tool adds one bitmap. The tests compare those bitmaps by identity with what the editor shows,
 * then check undo, redo, compare and save against the same list.
 */
package com.privivik.three.board;

import static com.privivik.three.board.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import com.privivik.three.board.activity.picture.edit.BackgroundActivity;
import com.privivik.three.board.activity.picture.edit.GraffitiActivity;
import com.privivik.three.board.activity.picture.edit.PictureEditActivity;
import com.privivik.three.board.activity.picture.edit.StickersActivity;
import com.privivik.three.board.activity.picture.edit.WrittenActivity;
import com.privivik.three.board.ad.AdConfig;
import com.privivik.three.board.adapter.PictureEdit2Adapter;
import com.privivik.three.board.util.ThisUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.LockSupport;
import java.util.function.Consumer;

/**
 * Native graphics mode makes drawing and sameAs compare real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PictureEditTest {
    /**
     * Parallel to TOOL_CLASSES: button i opens class i, and a "type" extra of i + 1 opens the same
     * tool directly.
     */
    private static final int[] TOOLS = {R.id.ib_picture_edit1, R.id.ib_picture_edit2, R.id.ib_picture_edit3, R.id.ib_picture_edit4};
    private static final Class<?>[] TOOL_CLASSES = {GraffitiActivity.class, WrittenActivity.class, BackgroundActivity.class, StickersActivity.class};
    /**
     * Absolute path of the JPEG written in setUp, passed to the editor as its "path" extra.
     */
    private String path;

    @Before
    public void setUp() throws Exception {
        // Turns ads off so no ad flow runs between the editor and its tools.
        AdConfig.adDisable = true;
        // Larger than the editor's working size, so saving has to scale back up.
        Bitmap bitmap = Bitmap.createBitmap(2000, 1200, Bitmap.Config.ARGB_8888);
        // A single flat colour, so any visible change from a tool makes the new step differ from
        // step 0.
        new Canvas(bitmap).drawColor(Color.rgb(40, 90, 200));
        File file = new File(App.getContext().getCacheDir(), "picture.jpg");
        try (FileOutputStream os = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, os);
        }
        path = file.getAbsolutePath();
    }

    private static Bitmap shown(Activity activity) {
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.iv_picture_edit)).getDrawable()).getBitmap();
    }

    /**
     * Loading runs asynchronously, so the helper waits until the edited picture appears.
     */
    private PictureEditActivity open(Intent intent) throws InterruptedException {
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class,
                intent.setClass(App.getContext(), PictureEditActivity.class).putExtra("path", path)).setup().get();
        waitFor(() -> ((ImageView) editor.findViewById(R.id.iv_picture_edit)).getDrawable() != null);
        return editor;
    }

    /** Opens a tool from its button, makes the change and taps sure (or cancel), and hands the result back. */
    private Activity edit(PictureEditActivity editor, int tool, Consumer<Activity> change, boolean sure) throws Exception {
        editor.findViewById(tool).performClick();
        Intent intent = shadowOf(editor).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> clazz = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(clazz, intent).setup().get();
        // Idling binds the tool's lists before change touches their rows.
        shadowOf(Looper.getMainLooper()).idle();
        change.accept(activity);
        activity.findViewById(sure ? R.id.ib_picture_edit_item_sure : R.id.ib_picture_edit_item_cancel).performClick();
        assertTrue(activity.isFinishing());
        // Sends the tool's result code back with the same intent that launched it, as the system
        // would. No data is attached, and the outcome is checked in ThisUtils.PICTURE_EDIT.
        shadowOf(editor).receiveResult(intent, shadowOf(activity).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the second entry of the tool's list (the first colour is the one already in use). */
    private static void frame(Activity tool) {
        ((RecyclerView) tool.findViewById(R.id.recycler_picture_edit_item)).findViewHolderForAdapterPosition(1).itemView.performClick();
    }

    @Test
    public void withPathShowsThePicture() throws Exception {
        PictureEditActivity editor = open(new Intent());
        // Opening records the loaded picture as the only history step.
        assertEquals(1, ThisUtils.PICTURE_EDIT.size());
        assertSame(ThisUtils.PICTURE_EDIT.get(0), shown(editor));
        // iv_picture_edit1 holds the unedited picture used by compare.
        ImageView original = editor.findViewById(R.id.iv_picture_edit1);
        assertSame(shown(editor), ((BitmapDrawable) original.getDrawable()).getBitmap());
    }

    @Test
    public void withoutPathItCloses() {
        // No "path" extra is given, so there is no picture to load.
        PictureEditActivity editor = Robolectric.buildActivity(PictureEditActivity.class).setup().get();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void eachToolOpensFromItsButtonAndFromType() throws Exception {
        PictureEditActivity editor = open(new Intent());
        for (int i = 0; i < 4; i++) {
            editor.findViewById(TOOLS[i]).performClick();
            Intent next = shadowOf(editor).getNextStartedActivity();
            assertEquals(TOOL_CLASSES[i].getName(), next.getComponent().getClassName());
            // Right after opening, each tool is launched with history index 0.
            assertEquals(0, next.getIntExtra("currentStep", -1));
            // A "type" of i + 1 makes the editor start tool i on opening, without a tap.
            PictureEditActivity typed = open(new Intent().putExtra("type", i + 1));
            assertEquals(TOOL_CLASSES[i].getName(), shadowOf(typed).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void eachToolSureAddsOneStepThatShowsAndCancelAddsNone() throws Exception {
        // One stroke on the graffiti view: down at (10,10), move to (80,60), up at (120,90).
        Consumer<Activity> draw = a -> {
            View v = a.findViewById(R.id.graffiti_picture_edit);
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(0, 5, MotionEvent.ACTION_MOVE, 80, 60, 0));
            v.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 120, 90, 0));
        };
        Consumer<Activity> write = a -> {
            ((EditText) a.findViewById(R.id.et_picture_edit_written)).setText("Hi");
            frame(a);
            // The font row: the default, then each font under assets/fonts; a chip redraws the text in its font.
            RecyclerView fonts = a.findViewById(R.id.recycler_picture_edit_font);
            // Three chips: the default plus two fonts.
            assertEquals(3, fonts.getAdapter().getItemCount());
            ImageView picture = a.findViewById(R.id.iv_picture_edit_item);
            Bitmap plain = ((BitmapDrawable) picture.getDrawable()).getBitmap();
            fonts.findViewHolderForAdapterPosition(1).itemView.performClick();
            assertFalse(plain.sameAs(((BitmapDrawable) picture.getDrawable()).getBitmap()));
            // A chip rebound before its old font has loaded keeps the font of its new row.
            BaseViewHolder chip = (BaseViewHolder) fonts.findViewHolderForAdapterPosition(1);
            ((PictureEdit2Adapter) fonts.getAdapter()).onBindViewHolder(chip, 1);
            ((PictureEdit2Adapter) fonts.getAdapter()).onBindViewHolder(chip, 0);
            // Parks the test thread for half a second so the background font load can finish, then
            // idles to deliver its callback. After rebinding to row 0 the chip must still show the
            // default typeface.
            LockSupport.parkNanos(500_000_000L);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(Typeface.DEFAULT, ((TextView) chip.itemView.findViewById(R.id.tv_item)).getTypeface());
            // Each colour swatch keeps its own colour.
            RecyclerView colours = a.findViewById(R.id.recycler_picture_edit_item);
            for (int i = 0; i < 2; i++) {
                View swatch = colours.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.v_item);
                // Swatch i must carry the i-th entry of ThisUtils.getColors().
                assertEquals(ThisUtils.getColors().get(i).intValue(), ((GradientDrawable) swatch.getBackground()).getColor().getDefaultColor());
            }
        };
        Consumer<Activity> tap = PictureEditTest::frame;
        // Same order as TOOLS: draw for graffiti, write for text, and a second-entry tap for
        // background and stickers.
        Consumer<Activity>[] changes = new Consumer[]{draw, write, tap, tap};
        for (int i = 0; i < 4; i++) {
            PictureEditActivity editor = open(new Intent());
            // Cancel first: the tool answers RESULT_CANCELED, and the history keeps only the
            // original.
            Activity tool = edit(editor, TOOLS[i], changes[i], false);
            assertEquals(Activity.RESULT_CANCELED, shadowOf(tool).getResultCode());
            assertEquals(1, ThisUtils.PICTURE_EDIT.size());
            assertSame(ThisUtils.PICTURE_EDIT.get(0), shown(editor));

            // Confirming adds exactly one step, which the editor then shows.
            tool = edit(editor, TOOLS[i], changes[i], true);
            assertEquals(Activity.RESULT_OK, shadowOf(tool).getResultCode());
            assertEquals(2, ThisUtils.PICTURE_EDIT.size());
            assertSame(ThisUtils.PICTURE_EDIT.get(1), shown(editor));
            // The failure message names the tool whose step matched the original.
            assertFalse(TOOL_CLASSES[i].getSimpleName(), ThisUtils.PICTURE_EDIT.get(1).sameAs(ThisUtils.PICTURE_EDIT.get(0)));
        }
    }

    @Test
    public void undoAndRedoWalkTheHistoryAndStopAtBothEnds() throws Exception {
        PictureEditActivity editor = open(new Intent());
        // Two confirmed edits give three steps: the original plus two.
        edit(editor, R.id.ib_picture_edit3, PictureEditTest::frame, true);
        edit(editor, R.id.ib_picture_edit3, PictureEditTest::frame, true);
        Bitmap[] steps = ThisUtils.PICTURE_EDIT.toArray(new Bitmap[0]);
        assertEquals(3, steps.length);
        View undo = editor.findViewById(R.id.ib_picture_edit_back), redo = editor.findViewById(R.id.ib_picture_edit_reback);
        // Three undos walk back to step 0, and the extra one stays there.
        for (int step : new int[]{1, 0, 0}) {
            undo.performClick();
            assertSame(steps[step], shown(editor));
        }
        // Redo likewise stops at the last step.
        for (int step : new int[]{1, 2, 2}) {
            redo.performClick();
            assertSame(steps[step], shown(editor));
        }
        // An edit after an undo starts from the shown step and drops the undone one.
        undo.performClick();
        // Undo shows step 1, so this edit keeps step 1 and replaces the old step 2 with a new
        // bitmap.
        edit(editor, R.id.ib_picture_edit3, PictureEditTest::frame, true);
        assertEquals(3, ThisUtils.PICTURE_EDIT.size());
        assertSame(steps[1], ThisUtils.PICTURE_EDIT.get(1));
        assertNotSame(steps[2], ThisUtils.PICTURE_EDIT.get(2));
        assertSame(ThisUtils.PICTURE_EDIT.get(2), shown(editor));
        // Nothing is left to redo, so the new last step stays shown.
        redo.performClick();
        assertSame(ThisUtils.PICTURE_EDIT.get(2), shown(editor));
    }

    @Test
    public void holdingCompareShowsTheOriginal() throws Exception {
        PictureEditActivity editor = open(new Intent());
        edit(editor, R.id.ib_picture_edit3, PictureEditTest::frame, true);
        View compare = editor.findViewById(R.id.ib_picture_edit_contrast), edited = editor.findViewById(R.id.iv_picture_edit);
        // While pressed, the edited view is hidden and the original shows through.
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.GONE, edited.getVisibility());
        ImageView original = editor.findViewById(R.id.iv_picture_edit1);
        assertSame(ThisUtils.PICTURE_EDIT.get(0), ((BitmapDrawable) original.getDrawable()).getBitmap());
        compare.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(View.VISIBLE, edited.getVisibility());
    }

    private static Set<String> saved() {
        // list() gives null when the folder is missing, which counts as no files.
        String[] names = new File(App.getContext().getImgPath()).list();
        return names == null ? new HashSet<>() : new HashSet<>(Arrays.asList(names));
    }

    @Test
    public void saveWritesJpgAtTheFilesSizeOrSaysNoChange() throws Exception {
        PictureEditActivity editor = open(new Intent());
        // Without any edit, save only shows a toast and closes, and the history is cleared.
        editor.findViewById(R.id.ib_picture_edit_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("没有做任何改变，无需保存！", ShadowToast.getTextOfLatestToast());
        assertTrue(editor.isFinishing());
        assertTrue(ThisUtils.PICTURE_EDIT.isEmpty());

        Set<String> before = saved();
        PictureEditActivity editor2 = open(new Intent());
        edit(editor2, R.id.ib_picture_edit3, PictureEditTest::frame, true);
        editor2.findViewById(R.id.ib_picture_edit_save).performClick();
        // Saving runs in the background and the editor finishes when it is done.
        waitFor(editor2::isFinishing);
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        Set<String> added = saved();
        added.removeAll(before);
        assertEquals(1, added.size());
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(new File(App.getContext().getImgPath(), added.iterator().next()).getPath(), options);
        // The file keeps the source's full 2000x1200 size rather than the editor's smaller working
        // size.
        assertEquals(2000, options.outWidth);
        assertEquals(1200, options.outHeight);
    }

    @Test
    public void splicingSureAnswersTheSavedPath() throws Exception {
        // In splicing mode the save button is hidden; confirming writes the picture and answers
        // its path instead.
        PictureEditActivity editor = open(new Intent().putExtra("isSplicing", true));
        assertEquals(View.GONE, editor.findViewById(R.id.ib_picture_edit_save).getVisibility());
        editor.findViewById(R.id.tv_picture_edit_sure).performClick();
        waitFor(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        String saved = shadowOf(editor).getResultIntent().getStringExtra("path");
        // The answer is a new file in the image folder, not the input file.
        assertNotEquals(path, saved);
        assertTrue(new File(saved).isFile());
        assertTrue(saved.startsWith(App.getContext().getImgPath()));
    }
}
