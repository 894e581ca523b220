// Stand-in for Cockroach (com.wanjian.cockroach), a library no registry here serves: while installed, every uncaught
// exception goes to the given handler instead of ending the process.
package com.wanjian.cockroach;

public final class Cockroach {
    private static Thread.UncaughtExceptionHandler previous;
    private static boolean installed;

    public interface ExceptionHandler {
        void handlerException(Thread thread, Throwable throwable);
    }

    public static synchronized void install(final ExceptionHandler handler) {
        if (!installed) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            installed = true;
        }
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                handler.handlerException(thread, throwable);
            }
        });
    }

    public static synchronized void uninstall() {
        if (installed) {
            Thread.setDefaultUncaughtExceptionHandler(previous);
            previous = null;
            installed = false;
        }
    }
}
