package com.gartatro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ToastWrapperTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void wrappedToastIsTheOneShownAndConfigured() {
        ToastWrapper wrapper = ToastWrapper.companion.makeWrapped(app, "text", Toast.LENGTH_SHORT);
        wrapper.setDuration(Toast.LENGTH_LONG);
        wrapper.setGravity(Gravity.TOP, 3, 4);
        wrapper.show();
        Toast shown = ShadowToast.getLatestToast();
        assertNotSame(wrapper, shown);
        assertEquals("text", ShadowToast.getTextOfLatestToast());
        assertEquals(Toast.LENGTH_LONG, shown.getDuration());
        assertEquals(Gravity.TOP, wrapper.getGravity());
        assertEquals(4, wrapper.getYOffset());
    }

    @Test
    public void contextDropsBadTokenFromAddViewAndForwardsTheRest() {
        List<String> calls = new ArrayList<>();
        WindowManager real = (WindowManager) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{WindowManager.class}, (proxy, method, args) -> {
            calls.add(method.getName());
            if (method.getName().equals("addView")) {
                throw new WindowManager.BadTokenException("token gone");
            }
            return null;
        });
        Context appContext = new ContextWrapper(app) {
            @Override
            public Object getSystemService(String name) {
                return WINDOW_SERVICE.equals(name) ? real : super.getSystemService(name);
            }
        };
        Context base = new ContextWrapper(app) {
            @Override
            public Context getApplicationContext() {
                return appContext;
            }
        };
        Toast toast = Toast.makeText(app, "text", Toast.LENGTH_SHORT);
        ContextWrapper context = (ContextWrapper) new ToastContextProvider(base, toast).invoke();
        assertSame(base, context.getBaseContext());
        WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        View view = new View(app);
        windowManager.addView(view, new WindowManager.LayoutParams());
        windowManager.removeViewImmediate(view);
        assertEquals(List.of("addView", "removeViewImmediate"), calls);

        ToastWrapper wrapper = new ToastWrapper(app, toast);
        View toastView = new View(base);
        ContextWrapper viewContext = (ContextWrapper) new ToastViewContextProvider(toastView, wrapper).invoke();
        assertTrue(viewContext instanceof ToastContext);
        assertSame(base, viewContext.getBaseContext());
    }
}
