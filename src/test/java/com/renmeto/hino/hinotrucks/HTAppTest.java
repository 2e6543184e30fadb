package com.renmeto.hino.hinotrucks;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import common.AppContextHolder;

@RunWith(RobolectricTestRunner.class)
public class HTAppTest {

    @Test
    public void theManifestsApplicationFillsTheContextHolder() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof HTApp);
        assertSame(app, AppContextHolder.context);
    }
}
