package unnamed;

import android.util.Log;

public class ThrowableHelper {
    /**
     * Logs the throwable with its stack trace.
     */
    public static void printStackTrace(Throwable throwable) {
        Log.e("ThrowableHelper", String.valueOf(throwable.getMessage()), throwable);
    }
}
