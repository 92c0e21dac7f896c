/*
 * Sets resultCode and message directly on a new object and expects toJsonObject to give back both
 * under the same keys as strings.
 */
package com.synovo.network.vo;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BaseVoTest {

    @Test
    public void toJsonObjectKeepsTheFields() throws Exception {
        BaseVo vo = new BaseVo();
        vo.resultCode = "200";
        vo.message = "ok";

        assertEquals("200", vo.toJsonObject().getString("resultCode"));
        assertEquals("ok", vo.toJsonObject().getString("message"));
    }
}
