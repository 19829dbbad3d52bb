package com.alteren.app.ui.edit;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;

import com.alteren.app.module.common.util.ActivityStack;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** An amount field reports only valid amounts: at most two decimals, no leading zero, one leading sign. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DecimalTextWatcherTest {

    @Test
    public void invalidEditsReportThePreviousAmount() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityStack.setApplication(app);
        final List<String> reported = new ArrayList<String>();
        EditText amount = new EditText(app);
        amount.addTextChangedListener(new DecimalTextWatcher() {
            @Override
            public void onValueChanged(String text) {
                reported.add(text);
            }
        });

        // Each entry is the field after one keystroke; an invalid one reports the text before it.
        String[] typed = {"1", "12.", "12.34", "12.345", "12.3456", "", "0", "03", "-5", "-5-"};
        for (String text : typed) {
            amount.setText(text);
        }
        assertEquals("[1, 12., 12.34, 12.34, 12.34, , 0, 0, -5, -5]", reported.toString());
    }
}
