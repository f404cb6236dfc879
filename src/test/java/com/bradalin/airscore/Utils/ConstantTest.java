package com.bradalin.airscore.Utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConstantTest {

    @Test
    public void savedSettingOutlivesItsWriterAndUnsetOneGivesTheDefault() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("0", Constant.getvalue(context, "autorefresh", "0"));
        Constant.savevalue(context, "autorefresh", "1");
        assertEquals("1", Constant.getvalue(RuntimeEnvironment.getApplication(), "autorefresh", "0"));
    }
}
