/*
 * Robolectric tests for the BaseDialog builder, each building a dialog through builder(), chaining
 * setters, calling show() and then fetching the shown dialog from ShadowDialog.getLatestDialog()
 * to read its views by id. They check the texts and visibility of the title, message, both buttons
 * and the divider view, and the background the right button gets in two-button and single-button
 * layouts. They also cover click handling, the fallback texts for empty or unset values, and
 * back-press handling when the dialog is not cancelable.
 */
package com.garvevel.txmainapp.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garvevel.txmainapp.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BaseDialogTest {

    /**
     * JUnit creates a new test instance for each test method, so every test gets its own freshly
     * set-up activity to host the dialogs.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Each call builds a new dialog, so repeated calls within one test never share state.
     */
    private BaseDialog builder() {
        return new BaseDialog(activity).builder();
    }

    private static TextView view(Dialog dialog, int id) {
        return dialog.findViewById(id);
    }

    private static String text(Dialog dialog, int id) {
        return view(dialog, id).getText().toString();
    }

    /**
     * Reads the drawable resource id the right button's background was inflated from, which tells
     * the two-button background apart from the single-button one.
     */
    private static int background(Dialog dialog) {
        return shadowOf(view(dialog, R.id.btn_dialog_right).getBackground()).getCreatedFromResId();
    }

    @Test
    public void confirmDialogRunsTheListenerThenCloses() {
        // Runs the whole check once per button, each time on a fresh dialog and a fresh record
        // list.
        for (int id : new int[] {R.id.btn_dialog_left, R.id.btn_dialog_right}) {
            List<Boolean> showingAtClick = new ArrayList<>();
            // Records whether the dialog is still showing when the listener fires, so the
            // assertions can prove the listener runs before the dismiss.
            View.OnClickListener listener = v -> showingAtClick.add(ShadowDialog.getLatestDialog().isShowing());
            builder().setTitle("Title").setMessage("Body")
                    .setNegativeButton("No", listener).setPositiveButton("Yes", listener).show();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("Title", text(dialog, R.id.tv_dialog_title));
            assertEquals("Body", text(dialog, R.id.tv_dialog_message));
            assertEquals("No", text(dialog, R.id.btn_dialog_left));
            assertEquals("Yes", text(dialog, R.id.btn_dialog_right));
            assertEquals(View.VISIBLE, view(dialog, R.id.btn_dialog_left).getVisibility());
            assertEquals(R.drawable.dialog_btn_right, background(dialog));

            view(dialog, id).performClick();
            // A single true entry means the listener ran exactly once while the dialog was still
            // open, and the next line shows it closed afterwards.
            assertEquals(List.of(true), showingAtClick);
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void oneButtonDialogShowsThatButtonAlone() {
        // With only a negative button set, the right button is hidden and clicking the left one
        // still dismisses the dialog.
        builder().setMessage("Body").setNegativeButton("Back", v -> { }).setCancelable(false).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view(dialog, R.id.btn_dialog_right).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.btn_dialog_left).getVisibility());
        view(dialog, R.id.btn_dialog_left).performClick();
        assertFalse(dialog.isShowing());

        builder().setMessage("Body").setPositiveButton("OK", v -> { }).show();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view(dialog, R.id.btn_dialog_left).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.btn_dialog_right).getVisibility());
        assertEquals(R.drawable.dialog_btn_only_right, background(dialog));

        // With no button set at all, the right button still appears with its default text and the
        // single-button background.
        builder().setMessage("Body").show();
        dialog = ShadowDialog.getLatestDialog();
        List<Boolean> cancelled = new ArrayList<>();
        dialog.setOnCancelListener(d -> cancelled.add(true));
        assertEquals(View.GONE, view(dialog, R.id.btn_dialog_left).getVisibility());
        assertEquals("确定", text(dialog, R.id.btn_dialog_right));
        assertEquals(R.drawable.dialog_btn_only_right, background(dialog));
        view(dialog, R.id.btn_dialog_right).performClick();
        // Dialog cancel callbacks are delivered through the main looper, so it is idled before
        // checking that the click cancelled the dialog.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(true), cancelled);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void emptyTextsGiveTheDefaults() {
        View.OnClickListener listener = v -> { };
        // Empty strings are treated like missing values and replaced by the default texts.
        builder().setTitle("").setMessage("").setNegativeButton("", listener).setPositiveButton("", listener).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("提示", text(dialog, R.id.tv_dialog_title));
        assertEquals("友情提示", text(dialog, R.id.tv_dialog_message));
        assertEquals("取消", text(dialog, R.id.btn_dialog_left));
        assertEquals("确定", text(dialog, R.id.btn_dialog_right));
        // The divider view v1 is shown here because both buttons are set.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.v1).getVisibility());

        // With nothing set, the title is hidden while the message falls back to its default text,
        // and v1 is hidden.
        builder().show();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals(View.GONE, view(dialog, R.id.tv_dialog_title).getVisibility());
        assertEquals(View.VISIBLE, view(dialog, R.id.tv_dialog_message).getVisibility());
        assertEquals("友情提示", text(dialog, R.id.tv_dialog_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.v1).getVisibility());
    }

    @Test
    public void notCancelableDialogStaysOnBack() {
        builder().setMessage("Body").setCancelable(false).show();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Because setCancelable(false) was applied, pressing back leaves the dialog open.
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }
}
