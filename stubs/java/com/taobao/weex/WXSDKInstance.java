/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.parser.ParserConfig;
import com.alibaba.fastjson.util.TypeUtils;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.performance.WXInstanceApm;
import com.taobao.weex.ui.component.NestedContainer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One page. Without a JavaScript engine, render and renderByUrl give the listener an empty container
 * view; callModuleMethod is the bridge a page's script would use.
 */
public class WXSDKInstance {
    public static final String ACTION_INSTANCE_RELOAD = "INSTANCE_RELOAD";
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final Context context;
    private final String instanceId;
    private final Map<String, WXModule> modules = new HashMap<>();
    private final Map<String, List<JSCallback>> eventListeners = new HashMap<>();
    private final WXInstanceApm apm = new WXInstanceApm();
    private IWXRenderListener renderListener;
    private String bundleUrl;
    private boolean destroyed;

    public interface NestedInstanceInterceptor {
        void onCreateNestInstance(WXSDKInstance instance, NestedContainer container);
    }

    public WXSDKInstance(Context context) {
        this.context = context;
        this.instanceId = String.valueOf(NEXT_ID.getAndIncrement());
        WXSDKManager.getInstance().add(this);
    }

    public Context getContext() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public WXInstanceApm getApmForInstance() {
        return apm;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        renderListener = listener;
    }

    /**
     * pageName, options, jsonInitData and strategy are ignored, and the template is never run. A
     * non-empty template only gets the listener an empty FrameLayout, handed over at once on the
     * calling thread.
     */
    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy strategy) {
        if (template == null || template.isEmpty()) {
            if (renderListener != null) {
                renderListener.onException(this, "wx_render_err_js_template", "template is empty");
            }
            return;
        }
        showRoot();
    }

    /**
     * The url is never fetched. It is only kept for getBundleUrl, and the page is answered with
     * the same empty root that render gives.
     */
    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy strategy) {
        bundleUrl = url;
        if (url == null || url.isEmpty()) {
            if (renderListener != null) {
                renderListener.onException(this, "wx_render_err_url", "url is empty");
            }
            return;
        }
        showRoot();
    }

    private void showRoot() {
        if (renderListener == null || destroyed) {
            return;
        }
        FrameLayout root = new FrameLayout(context);
        renderListener.onViewCreated(this, root);
        // The root is new and has not been laid out, so the size reported here is 0 by 0, whatever
        // the page would have held.
        renderListener.onRenderSuccess(this, root.getWidth(), root.getHeight());
    }

    /**
     * Calls a registered module's @JSMethod as a page would: arguments are converted to the method's
     * parameter types (JSON text or maps to beans), JSCallbacks are passed as they are. Returns what the
     * method returns, or throws IllegalArgumentException for an unknown module or method.
     */
    public Object callModuleMethod(String moduleName, String methodName, Object... args) {
        WXModule module = getModule(moduleName);
        Method method = findMethod(module.getClass(), methodName, args.length);
        Type[] types = method.getGenericParameterTypes();
        Object[] converted = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            converted[i] = convert(args[i], types[i], method.getParameterTypes()[i]);
        }
        JSMethod annotation = method.getAnnotation(JSMethod.class);
        if (annotation.uiThread() && Looper.myLooper() != Looper.getMainLooper()) {
            WXSDKManager.getInstance().postOnUiThread(() -> invoke(module, method, converted), 0);
            return null;
        }
        return invoke(module, method, converted);
    }

    private WXModule getModule(String name) {
        WXModule module = modules.get(name);
        if (module != null) {
            return module;
        }
        Class<? extends WXModule> cls = WXSDKEngine.getModuleClass(name);
        if (cls == null) {
            throw new IllegalArgumentException("no module registered as " + name);
        }
        try {
            module = cls.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot create module " + name, e);
        }
        module.mWXSDKInstance = this;
        modules.put(name, module);
        return module;
    }

    private static Method findMethod(Class<?> cls, String name, int argCount) {
        for (Method m : cls.getMethods()) {
            if (m.getName().equals(name) && m.isAnnotationPresent(JSMethod.class)
                    && m.getParameterTypes().length == argCount) {
                return m;
            }
        }
        throw new IllegalArgumentException(cls.getName() + " has no JS method " + name + "/" + argCount);
    }

    private static Object convert(Object arg, Type type, Class<?> raw) {
        if (arg == null || raw.isInstance(arg)) {
            return arg;
        }
        if (arg instanceof String && raw != String.class) {
            return JSON.parseObject((String) arg, type);
        }
        if (arg instanceof Map || arg instanceof List) {
            return JSON.parseObject(JSON.toJSONString(arg), type);
        }
        return TypeUtils.cast(arg, type, ParserConfig.getGlobalInstance());
    }

    private static Object invoke(WXModule module, Method method, Object[] args) {
        try {
            return method.invoke(module, args);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) throw (RuntimeException) cause;
            if (cause instanceof Error) throw (Error) cause;
            throw new IllegalStateException(cause);
        }
    }

    /** What a page's script listens to with globalEvent / component events. */
    public void addEventListener(String eventName, JSCallback callback) {
        List<JSCallback> list = eventListeners.get(eventName);
        if (list == null) {
            list = new ArrayList<>();
            eventListeners.put(eventName, list);
        }
        list.add(callback);
    }

    /**
     * No page script runs, so the event goes only to the Java callbacks added with
     * addEventListener for that name.
     */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        deliver(eventName, params);
    }

    /**
     * elementRef is ignored: the event goes to every listener added for its type, whichever
     * element it names, whereas Weex hands it to that element's handlers in the page.
     */
    public void fireEvent(String elementRef, String type, Map<String, Object> data) {
        deliver(type, data);
    }

    private void deliver(String eventName, Object params) {
        List<JSCallback> list = eventListeners.get(eventName);
        if (list == null) {
            Log.d("WXSDKInstance", "event " + eventName + " has no listener");
            return;
        }
        for (JSCallback callback : new ArrayList<>(list)) {
            callback.invokeAndKeepAlive(params);
        }
    }

    public void onActivityCreate() {
        for (WXModule m : modules.values()) m.onActivityCreate();
    }

    public void onActivityStart() {
        for (WXModule m : modules.values()) m.onActivityStart();
    }

    public void onActivityResume() {
        for (WXModule m : modules.values()) m.onActivityResume();
    }

    public void onActivityPause() {
        for (WXModule m : modules.values()) m.onActivityPause();
    }

    public void onActivityStop() {
        for (WXModule m : modules.values()) m.onActivityStop();
    }

    public void onActivityDestroy() {
        for (WXModule m : modules.values()) m.onActivityDestroy();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule m : modules.values()) m.onActivityResult(requestCode, resultCode, data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (WXModule m : modules.values()) m.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        modules.clear();
        eventListeners.clear();
        renderListener = null;
        WXSDKManager.getInstance().remove(this);
    }
}
