/*
 * Formats a Date as text using the device's primary locale, so month names come out in the user's
 * language; the two overloads differ only in whether the pattern is fixed or supplied by the
 * caller.
 */
package maksim.kolosov.mobilephotoreport.utils;

import android.content.Context;
import android.os.Build;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtilJava {

    public static String getFormattedDateString(Context context, Date date) {
        // API 24 and later expose a locale list, of which the first entry is used; older versions
        // only have the single locale field.
        SimpleDateFormat simpleDateFormat = Build.VERSION.SDK_INT >= 24 ?
                new SimpleDateFormat("dd MMMM yyyy", context.getResources().getConfiguration().getLocales().get(0)) :
                new SimpleDateFormat("dd MMMM yyyy", context.getResources().getConfiguration().locale);

        return simpleDateFormat.format(date);
    }

    /**
     * Same locale choice as above, but the caller gives the SimpleDateFormat pattern.
     */
    public static String getFormattedDateString(Context context, Date date, String pattern) {
        SimpleDateFormat simpleDateFormat = Build.VERSION.SDK_INT >= 24 ?
                new SimpleDateFormat(pattern, context.getResources().getConfiguration().getLocales().get(0)) :
                new SimpleDateFormat(pattern, context.getResources().getConfiguration().locale);

        return simpleDateFormat.format(date);
    }
}
