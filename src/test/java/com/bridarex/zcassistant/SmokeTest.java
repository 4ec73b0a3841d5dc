package com.bridarex.zcassistant;

import static org.junit.Assert.assertNotNull;

import com.bridarex.zcassistant.base.SampleApplicationContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void appStarts() {
        assertNotNull(SampleApplicationContext.context);
    }
}
