package com.eldero.android.product.initializer;

import static org.junit.Assert.assertNotNull;

import com.alibaba.android.arouter.facade.service.PathReplaceService;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = com.eldero.android.base.BaseApplication.class)
public class ARouterInitializerTest {
    @Test
    public void probe() {
        Object o = ARouter.getInstance().build("/arouter/service/interceptor").navigation();
        assertNotNull(o);
    }
}
