/*
 * Stand-in for the Weex SDK (com.taobao.weex), which no registry serves. Only the members the app calls,
 * plus the module bridge a page would use: modules are registered by name and their @JSMethod methods are
 * called with their arguments and a JSCallback. No JavaScript engine or renderer is rebuilt.
 */
package com.taobao.weex.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/** Marks a module method that pages may call; uiThread runs it on the main thread. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    /**
     * Weex's annotation also has an alias member; this stub has none, so findMethod finds a method
     * only by its Java name.
     */
    boolean uiThread() default true;
}
