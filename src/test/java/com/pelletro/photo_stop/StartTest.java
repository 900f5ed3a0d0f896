package com.pelletro.photo_stop;

import static com.pelletro.photo_stop.Ui.*;
import static org.junit.Assert.*;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.CheckBox;

import com.pelletro.photo_stop.AD.FirstActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.INSTRUMENTATION_TEST)
public class StartTest {

    @Test
    public void firstLaunchAsksAgreementThenOpensMain() {
        FirstActivity first = start(FirstActivity.class, new Intent());
        Dialog dialog = get(ShadowDialog::getLatestDialog);
        assertTrue(get(dialog::isShowing));

        click(dialog.findViewById(R.id.tv_sure));
        awaitToast("请先同意隐私政策！");
        assertTrue(get(dialog::isShowing));

        main(() -> ((CheckBox) dialog.findViewById(R.id.start_dialog01_check01)).setChecked(true));
        click(dialog.findViewById(R.id.tv_sure));
        MainActivity main = open(MainActivity.class);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE).getBoolean("data", false));
        assertTrue(first.isFinishing());
    }
}
