package com.spark.peak.login;

import com.spark.peak.AppTest;
import com.spark.peak.R;
import org.junit.Test;
import static org.junit.Assert.*;

public class SmokeTest extends AppTest {
    @Test
    public void starts() {
        LoginActivity a = start(LoginActivity.class);
        click(a, R.id.tv_login);
        assertEquals("手机号不能为空", toast());
    }
}
