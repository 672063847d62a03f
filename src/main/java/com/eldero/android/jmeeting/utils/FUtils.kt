/*
 * Keeps one process-wide Application reference for utilities that need a Context without having
 * one passed in. init stores the first application it gets. The app getter returns that stored
 * value, or else finds the Application through ActivityThread reflection and stores it. If neither
 * path yields an Application, a NullPointerException is thrown.
 */
package com.eldero.android.jmeeting.utils

import android.annotation.SuppressLint
import android.app.Application

import java.lang.reflect.InvocationTargetException

@SuppressLint("StaticFieldLeak")
class FUtils {

    companion object {

        /**
         * Written at most once: after the first non-null value is stored, init never replaces it.
         */
        private var sApplication: Application? = null

        /**
         * Return an Application object.
         *
         * @return an Application object
         */
        val app: Application
            get() = sApplication ?: getApplicationByReflect().also { init(it) }

        /**
         * Reads the current ActivityThread through reflection and asks it for its Application;
         * this works only inside a running app process.
         */
        @SuppressLint("DiscouragedPrivateApi")
        private fun getApplicationByReflect(): Application {
            try {
                val clazz = Class.forName("android.app.ActivityThread")
                val thread = clazz.getMethod("currentActivityThread").invoke(null)
                // A null application from the reflected call also ends in NullPointerException,
                // the same as the reflection failures below.
                val app: Application = clazz.getMethod("getApplication").invoke(thread) as Application? ?: throw NullPointerException("u should init first")
                return app
            } catch (e: NoSuchMethodException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            } catch (e: InvocationTargetException) {
                e.printStackTrace()
            } catch (e: ClassNotFoundException) {
                e.printStackTrace()
            }
            // Reached only after one of the caught reflection errors, whose stack trace has
            // already been printed.
            throw NullPointerException("u should init first")
        }

        /**
         * Init utils.
         *
         *
         * Init it in the class of application.
         *
         * @param app application
         */
        fun init(app: Application?) {
            // Later calls are ignored once a value is set, even when they pass a different
            // Application; passing null triggers the reflection lookup instead.
            if (sApplication == null) {
                sApplication = app ?: getApplicationByReflect()
            }
        }
    }
}
