/*
 * Collects the static helpers the app's screens share: device and network checks, toasts and
 * progress dialogs that use the app's font, date arithmetic and formatting, price and number
 * formatting, and input validation including a 13-digit registration number checksum. Almost no
 * state is kept; restoreTextColor stores a colour list in a TextView's tag. The date helpers
 * centre on dateToText(int,int,int) and textToDate, which write and read the hyphen-separated
 * year-month-day text that showDatePickerDialog puts into a TextView. Months are 1-based in that
 * text and 0-based in Calendar and DatePicker calls, so each crossing adds or subtracts one.
 * checkValidationOfInput runs the length, '<'/'>' symbol and emoticon checks in that order and
 * shows a toast for the first one that fails.
 */
package bon.smb.util;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.telephony.TelephonyManager;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.Log;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import bon.smb.R;
import bon.smb.data.SmbData;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.regex.Pattern;

public final class Utility {

    public static String getDeviceID(Context context) {
        String uuid = null;
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        uuid = tm.getDeviceId(); // Requires READ_PHONE_STATE
        return uuid;
    }

    /**
     * Scans every network the ConnectivityManager reports and returns true as soon as one is
     * connected. A missing service or a null list falls through to false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo[] info = connectivity.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].isConnected()) {
                        return true;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Reads versionName from this package's PackageInfo. If the package lookup throws
     * NameNotFoundException, the stack trace is printed and "1.0" is returned instead.
     */
    public static String getAppVersion(Context context) {
        String version = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            version = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            version = "1.0";
        }
        return version;
    }

    /**
     * Deletes files depth-first under dir, or under the app cache directory when dir is null.
     * Directories are recursed into but not removed, so the folder tree stays and only files go.
     * The method is static synchronized, so it locks the class object; the recursive calls
     * re-enter that lock on the same thread.
     */
    public static synchronized void clearCache(Context context, File dir) {
        if (dir == null) {
            dir = context.getCacheDir();
            if (dir == null)
                return;
        }
        // listFiles returns null for a path that is not a readable directory. The loop then throws
        // inside the try, and the empty catch ignores that, as it does any delete failure.
        File[] children = dir.listFiles();
        try {
            for (int i = 0; i < children.length; i++)
                if (children[i].isDirectory())
                    clearCache(context, children[i]);
                else
                    children[i].delete();
        } catch (Exception e) {
        }
    }

    public static void showToast(Context context, String message) {
        makeToast(context, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Posts the toast to the activity's UI thread, so this may be called from a worker thread.
     * dutation is passed straight to Toast.makeText, so it takes Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public static void showToastOnUiThread(final Activity activity, final String message, final int dutation) {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                makeToast(activity, message, dutation).show();
            }
        });
    }

    /**
     * Builds a standard text toast and then applies the app's base typeface to the first TextView
     * that getTextView finds in the toast's view. When getView returns null or holds no TextView,
     * the toast keeps the platform font.
     */
    public static Toast makeToast(Context context, String message, int dutation) {
        Toast t = Toast.makeText(context, message, dutation);
        //change typeface
        TextView tv = getTextView(t.getView());
        if (tv != null) {
            tv.setTypeface(getBaseFontStyle(context));
        }
        return t;
    }

    public static Typeface getBaseFontStyle(Context context) {
        return getFontStyle(context, null);
    }

    /**
     * @param context
     * @param attrs   , null ist base font
     * @return
     */
    public static Typeface getFontStyle(Context context, AttributeSet attrs) {
        Typeface result = null;
        TypeFaceSelector selector = TypeFaceSelector.getInstance(context);
        if (attrs == null) {
            result = selector.getBaseFont(context);
        } else {
            result = selector.getFont(context, attrs);

        }
        return result;
    }

    /**
     * In Case Of Toast/Snackbar View, There are TextView as Child if use Text Buttons.
     * So, this method should get TextView Child on View
     *
     * @param v
     * @return
     */
    public static TextView getTextView(View v) {
        TextView result = null;
        if (v instanceof TextView) {
            result = (TextView) v;
        } else if (v instanceof ViewGroup) {
            int cnt = ((ViewGroup) v).getChildCount();
            // Only the direct children of the group are searched, and the first TextView wins. A
            // TextView nested one level deeper is not found, and a null v gives null.
            for (int i = 0; i < cnt; i++) {
                View child = ((ViewGroup) v).getChildAt(i);
                if (child instanceof TextView) {
                    result = (TextView) child;
                    break;
                }
            }
        }
        return result;
    }

    /**
     * True only when the text is non-null and has at least minLength characters. For example,
     * minLength 4 accepts "abcd" and rejects "abc".
     */
    public static boolean isFieldValid(TextView v, int minLength) {
        return v.getText() == null || v.getText().length() < minLength ? false : true;
    }

    public static boolean isValidEmailAddress(String address) {
        int len = address.length();
        int firstAt = address.indexOf('@');
        int lastAt = address.lastIndexOf('@');
        // The first dot is searched only after the last '@', so dots in the local part do not
        // count. Example: with one character before '@', one between '@' and '.', and one after,
        // the indexes give firstAt 1 = lastAt, firstDot 3 > 2, and lastDot 3 < len-1 = 4, so the
        // address is accepted. With no '@', firstAt is -1 and the address fails at once.
        int firstDot = address.indexOf('.', lastAt + 1);
        int lastDot = address.lastIndexOf('.');

        return firstAt > 0 &&     // at least one char before email address
                firstAt == lastAt &&   // only one @
                lastAt + 1 < firstDot &&   // at least one char between @ and first dot
                firstDot <= lastDot &&   // first dot at or before last dot
                lastDot < len - 1;   // at least one char between between last dot an end of email address
    }

    /**
     * A 10-character id becomes 3-2-5 groups, for example "1234567890" to "123-45-67890". A
     * 13-character id keeps the first six characters and the seventh, with the last six masked,
     * for example "1234567890123" to "123456-7******". Any other length is returned unchanged, and
     * null gives null.
     */
    public static String getFormatedId(String id) {
        if (id == null) {
            return null;
        } else {
            int length = id.length();
            if (length == 10) {
                id = id.substring(0, 3) + "-" + id.substring(3, 5) + "-" + id.substring(5, 10);

            } else if (length == 13) {
                id = id.subSequence(0, 6) + "-" + id.subSequence(6, 7) + "******";
            }
            return id;
        }
    }

    /**
     * isEmpty ignores spaces, but the length test counts the original string, spaces included. So
     * "   " is rejected as empty, while a 10-character string with inner spaces passes.
     */
    public static boolean vaildRegNoLength(String regno) {
        boolean result = false;
        if (!isEmpty(regno)) {
            int length = regno.length();
            if (10 == length || 13 == length) {
                result = true;
            }
        }
        return result;
    }

    public static boolean vaildComRegNoLength(String regno) {
        boolean result = false;
        if (!isEmpty(regno)) {
            int length = regno.length();
            if (10 == length) {
                result = true;
            }
        }
        return result;
    }

    public static boolean vaildSocialSecNoLength(String regno) {
        boolean result = false;
        if (!isEmpty(regno)) {
            int length = regno.length();
            if (13 == length) {
                result = true;
            }
        }
        return result;
    }

    /**
     * The TextView cast happens before the null check, so that check only guards a null v. The
     * soft keyboard is hidden first so that it does not cover the dialog.
     */
    public static void showDatePickerDialog(final View v, final Context activity) {
        final TextView mTv = (TextView) v;
        if (mTv != null) {
            hideSoftKeyboard((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE), v);
            String text = mTv.getText().toString();
            int[] date = null;
            // Empty text opens the picker on today's date. Otherwise the text must be in the y-m-d
            // form that dateToText writes; textToDate throws NumberFormatException on non-numeric
            // parts.
            if (isEmpty(text)) {
                date = getToDayInfo();
            } else {
                date = textToDate(text);
            }

            int y = date[0];
            int m = date[1];
            int d = date[2];
            Log.d("SMB", "y " + y + "m " + m + "d " + d);

            // textToDate and getToDayInfo give 1-based months, and DatePickerDialog takes 0-based
            // ones, so m - 1 is passed in. The listener adds 1 back before dateToText writes the
            // choice into the same TextView.
            DatePickerDialog datePicker = new DatePickerDialog(activity,
                    new DatePickerDialog.OnDateSetListener() {
                        public void onDateSet(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) {

                            if (mTv != null) {
                                String select = dateToText(year, monthOfYear + 1, dayOfMonth);
                                mTv.setText(select);
                            }
                        }
                    }, y, m - 1, d);

            datePicker.setTitle("달력");
            datePicker.setIcon(R.drawable.icon_cal);
            datePicker.getDatePicker().setCalendarViewShown(true);
            datePicker.getDatePicker().setSpinnersShown(false);
            datePicker.show();
        }
    }

    /**
     * GregorianCalendar takes a 0-based month, so 0 is January. The time is midnight in the
     * default time zone.
     */
    public static Calendar getDate(int year, int month, int day) {

        return new GregorianCalendar(year, month, day);
    }

    /**
     * getActualMinimum of DATE is 1 for every Gregorian month, so the result is always the first
     * day of the given 0-based month.
     */
    public static Calendar getMinDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year); // Year
        c.set(Calendar.MONTH, month);
        // first day of month
        int d = c.getActualMinimum(Calendar.DATE);
        return getDate(year, month, d);
    }

    public static Calendar getMinDate(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        return getMinDate(year, month);
    }

    /**
     * Example: month 1 (February) of a year divisible by 4 but not by 100 gives getActualMaximum
     * 29, and the result is that February 29.
     */
    public static Calendar getMaxDate(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year); // Year
        c.set(Calendar.MONTH, month);
        // day 1, so today's 29th-31st does not roll a shorter month into the next one
        c.set(Calendar.DATE, 1);
        // last day of month
        int d = c.getActualMaximum(Calendar.DATE);
        return getDate(year, month, d);
    }

    public static Calendar getMaxDate(Calendar c) {
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        return getMaxDate(year, month);
    }

    /**
     * The pattern is interpreted with SimpleDateFormat in the default locale and time zone. A new
     * formatter is built on each call, so no formatter is shared between threads.
     */
    public static String getDateString(Date d, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);

        return formatter.format(d);
    }

    /**
     * The input must begin with eight digits in yyyyMMdd order, which come back as yyyy.MM.dd. If
     * parsing fails, the ParsePosition overload returns null, and format then throws.
     * toHypenDateString below does the same with hyphens.
     */
    public static String toDotDateString(String date) {
        SimpleDateFormat orgFormatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat destFormatter = new SimpleDateFormat("yyyy.MM.dd");
        ParsePosition pos = new ParsePosition(0);
        Date orgDate = orgFormatter.parse(date, pos);

        return destFormatter.format(orgDate);
    }

    public static String toHypenDateString(String date) {
        SimpleDateFormat orgFormatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat destFormatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date orgDate = orgFormatter.parse(date, pos);

        return destFormatter.format(orgDate);
    }

    /**
     * Returns null, after printing the stack trace, when the text does not parse with the given
     * pattern.
     */
    public static Date getDate(String date, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date result;
        try {
            result = formatter.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Returns the first day of the previous month in dateToText form. In January the year drops by
     * one and the month becomes 12; otherwise only the month drops, so March gives February 1 of
     * the same year.
     */
    public static String getFromDate() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getFromDate y " + year + "m " + month + "d " + day);
        if (month == 1) {
            year--;
            month = 12;
        } else {
            month--;
        }

        return dateToText(year, month, 1);
    }

    /**
     * The day is replaced by getActualMaximum of the current month, so the result is the last day
     * of this month, not today. getSearchToDay builds the same value.
     */
    public static String getToDate() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getToDate y " + y + "m " + m + "d " + d);

        return dateToText(y, m, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Steps back two months and uses day 1, so the range from this date to the month's end spans
     * three calendar months. Months 1 and 2 wrap into the previous year: 1 gives 11 and 2 gives
     * 12. Month 5 gives 3.
     */
    public static String getLastThreeMonth() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getLastThreeMonth y " + year + "m " + month + "d " + day);
        int period = 2;
        if (month <= period) {
            year--;
            month = ((month + 12) - period);
        } else {
            month -= period;
        }

        return dateToText(year, month, 1);
    }

    public static String getToDay() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getToDate y " + y + "m " + m + "d " + d);

        return dateToText(y, m, d);
    }

    public static String getSearchToDay() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getToDate y " + y + "m " + m + "d " + d);

        return dateToText(y, m, c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    /**
     * Returns {year, 1-based month, day}, the same layout that textToDate returns, so
     * showDatePickerDialog can use either one.
     */
    public static int[] getToDayInfo() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getToDate y " + y + "m " + m + "d " + d);

        int[] dates = {y, m, d};
        return dates;
    }

    /**
     * Calendar.add clamps the day to the target month's length. So the 31st of a month that
     * follows a 30-day month gives the 30th, and March 30 in a non-leap year gives February 28.
     */
    public static String getTheDayBeforeOneMoth() {


        Calendar c = Calendar.getInstance();

        c.add(Calendar.MONTH, -1);

        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        Log.i("SMB", "getToDate y " + y + "m " + m + "d " + d);

        return dateToText(y, m, d);
    }

    /**
     * Reads the fields in GMT and not in the default time zone. A Date close to local midnight can
     * therefore print as the neighbouring day. The year is zero-padded to four digits.
     */
    public static String dateToText(Date date) {

        GregorianCalendar c = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
        c.setTime(date);
        int y = c.get(Calendar.YEAR);
        int m = c.get(Calendar.MONTH) + 1;
        int d = c.get(Calendar.DAY_OF_MONTH);
        return String.format("%04d-%02d-%02d", y, m, d);
    }

    /**
     * %02d only pads, so a four-digit year stays four digits while month 3 and day 7 become "03"
     * and "07". This is the hyphen form that textToDate and isWithinThePeriod split back apart.
     */
    public static String dateToText(int y, int m, int d) {
        return String.format("%02d-%02d-%02d", y, m, d);
    }

    /**
     * Splits on '-' and parses at most the first three parts; missing parts stay 0. For example,
     * text with only year and month gives a day of 0. A non-numeric part throws
     * NumberFormatException.
     */
    public static int[] textToDate(String date) {
        int[] d = {0, 0, 0};
        String[] str = date.split("-");
        int length = str.length;
        if (length > 3) {
            length = 3;
        }

        for (int i = 0; i < length; i++) {
            d[i] = Integer.valueOf(str[i]);
            Log.i("SMB", "i " + i + "d " + d[i]);
        }
        return d;
    }

    /**
     * Blank text, including text of spaces only, gives "". Otherwise the text must parse as a
     * double; commas are not stripped here, so grouped text throws NumberFormatException. The
     * result carries the default suffix because currency is null.
     */
    public static String getPriceString(String price) {
        return isEmpty(price) ? "" : getPriceString(Double.valueOf(price), null);
    }

    /**
     * The number is grouped with the default-locale NumberFormat. "USD" puts a "$" prefix in
     * front, while "KRW", null and any other code all append the same suffix.
     */
    public static String getPriceString(double price, String currency) {
        String value = getFomatedNumber(price);
        String result = null;
        if (!isEmpty(value)) {
            if ("KRW".equalsIgnoreCase(currency)) {
                result = value + " 원";
            } else if ("USD".equalsIgnoreCase(currency)) {
                result = "$" + value;
            } else {
                result = value + " 원";
            }
        }
        return result;
    }

    /**
     * Blank price with a null default gives "". Blank price with a default formats the default
     * instead. The grouped number fills the placeholder in the common_monetary_unit string
     * resource, and the price or default must parse as a double.
     */
    public static String getPriceString(String price, Context c, String defualt) {
        String result = null;
        if (isEmpty(price)) {
            if (defualt == null) {
                result = "";
            } else {
                price = defualt;
            }
        }
        if (result == null) {
            result = String.format(c.getString(R.string.common_monetary_unit), Utility.getFomatedNumber(Double.valueOf(price)));
        }
        return result;
    }

    /**
     * Commas are removed before parsing, so text that is already grouped, such as "1,234", is
     * reformatted rather than rejected. Other non-numeric text throws NumberFormatException.
     */
    public static String getFomatedNumber(String number) {
        String s;
        if (isEmpty(number)) {
            s = "";
        } else {
            String s1 = number.replace(",", "");
            s = NumberFormat.getInstance().format(Double.valueOf(s1));
        }
        return s;
    }

    public static String getFomatedNumber(double number) {
        return NumberFormat.getInstance().format(number);
    }

    /**
     * Strips grouping commas before parsing. Blank text, including text of spaces only, returns
     * defaultNum; non-numeric text throws.
     */
    public static double getDoubleWithDefaultNumber(String number, double defaultNum) {
        if (!isEmpty(number)) {
            return Double.valueOf(number.replace(",", ""));
        } else {
            return defaultNum;
        }
    }

    /**
     * Removes commas, spaces and the suffix character that getPriceString appends, which turns its
     * default-currency output back into plain digits for parsing.
     */
    public static String exractNumberFromPriceForm(String str) {
        return str.replace(",", "") .replace(" ", "").replace("원", "");
    }

    public static String validationAmount(String data) {
        return validationAmount(data, false);
    }

    public static String validationAmount(String data, boolean needUnit) {
        String result;
        if (isEmpty(data)) {
            result = "";
        } else {
            // Any amount whose first character is '0', such as "0" or "012", is turned into "". So
            // zero and leading-zero input clear the field instead of being formatted.
            if ("0".equals(data.subSequence(0, 1))) {
                result = "";
            } else {
                if (needUnit) {
                    result = Utility.getPriceString(data);
                } else {
                    result = Utility.getFomatedNumber(data);
                }
            }
        }
        return result;
    }

    /**
     * -1 is a sentinel that passes through unchanged. Any other id is resolved to a pixel size
     * through getDimensionPixelSize.
     */
    public static int getDimen(Context c, int resId) {
        int result;
        if (resId != -1) {
            result = c.getResources().getDimensionPixelSize(resId);
        } else {
            result = -1;
        }

        return result;
    }

    /**
     * Below API 23 only the theme-less getColor(int) exists. From API 23 on, the overload with a
     * null theme is called.
     */
    @SuppressWarnings("deprecation")
    public static int getColor(Context c, int id) {
        int color;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            color = c.getResources().getColor(id);
        } else {
            color = c.getResources().getColor(id, null);
        }
        return color;
    }

    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawable(Context c, View v, int id) {
        setBackgroundDrawable(v, getDrawable(c, id));
    }

    /**
     * setBackground exists from API 16, but the split is made at API 23. Below it the deprecated
     * setBackgroundDrawable is called, which the annotation silences.
     */
    @SuppressWarnings("deprecation")
    public static void setBackgroundDrawable(View v, Drawable d) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            v.setBackgroundDrawable(d);
        } else {
            v.setBackground(d);
        }
    }

    /**
     * The drawable is wrapped with DrawableCompat so it can be tinted, and its bounds are set to
     * its intrinsic size. TextView.setCompoundDrawables draws only drawables that already have
     * bounds.
     */
    public static Drawable getDrawableForTextView(Context context, int id) {
        Drawable tempDrawable = ContextCompat.getDrawable(context, id);
        Drawable drawable = DrawableCompat.wrap(tempDrawable);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        return drawable;
    }

    public static Drawable getDrawable(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }

    /**
     * Below API 23 permissions are granted at install time, so true is returned without a check.
     */
    public static boolean checkPermission(Context c, String permission) {
        boolean result = false;
        if (Build.VERSION.SDK_INT < 23) {
            //TODO add Compat...
            result = true;
        } else {
            int hasPermission = c.checkSelfPermission(permission);
            result = hasPermission == PackageManager.PERMISSION_GRANTED;

        }
        return result;
    }

    /**
     * check all permisson
     *
     * @param c
     * @param permissions
     * @return
     */
    public static boolean checkPermissions(Context c, String[] permissions) {
        // true means every permission is granted. The loop stops at the first one that is not, an
        // empty array gives true, and below API 23 no check runs.
        boolean result = true;
        if (Build.VERSION.SDK_INT < 23) {
            //TODO add Compat...
        } else {
            for (int i = 0; i < permissions.length; i++) {
                int hasPermission = c.checkSelfPermission(permissions[i]);
                if (hasPermission != PackageManager.PERMISSION_GRANTED) {
                    result = false;
                    break;
                }
            }
        }

        return result;
    }

    public static String getTextExcludeDash(EditText et) {
        String text = "";
        if (et != null)
            text = getTextExcludeDash(et.getText().toString());
        return text;
    }

    /**
     * Removes every '-'. Blank input, including input of spaces only, gives "" rather than null.
     */
    public static String getTextExcludeDash(String text) {
        return isEmpty(text) ? "" : text.replaceAll("-", "");
    }

    // scales the given value by the display density
    public static int getDipixel(Context context, int pixel) {
        // The product is truncated, not rounded. At density 1.5, 10 gives 15, but 3 gives 4 (from
        // 4.5).
        float density = context.getResources()
                .getDisplayMetrics().density;
        return (int) (pixel * density);
    }

    /**
     * Only ASCII spaces are removed before the test, so a string of spaces counts as empty, while
     * tabs or newlines do not.
     */
    public static boolean isEmpty(String s) {
        if (s != null) {
            s = s.replace(" ", "");
        }

        return s == null || s.isEmpty();
    }

    public static boolean isEmpty(ArrayList l) {
        return l == null || l.isEmpty();
    }

    public static boolean isEmpty(HashMap<String, String> m) {
        return m == null || m.isEmpty();
    }

    /**
     * The local part allows letters, digits, '_', '-' and '.'. The domain must end in a dot
     * followed by letters only, so a purely numeric ending is rejected. Pattern.matches compiles
     * the regex on every call.
     */
    public static boolean checkEmailForm(String src) {
        String emailRegex = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
        return Pattern.matches(emailRegex, src);

    }

    public static boolean checkContainSymbol(String str) {
        return (str.contains("<") || str.contains(">"));
    }

    /**
     * Each UTF-16 char is tested on its own, and the class covers the high surrogates from D83C up
     * and every low surrogate. So any code point outside the Basic Multilingual Plane sets true,
     * not only emoji, while symbols inside that plane never match.
     */
    public static boolean checkContainEmoticon(CharSequence str) {
        boolean result = false;
        Pattern unicodeOutliers = Pattern.compile("[\\uD83C-\\uDBFF\\uDC00-\\uDFFF]+");

        for (int i = 0; i < str.length(); i++) {
            String character = String.valueOf(str.charAt(i));

            if (unicodeOutliers.matcher(character).matches() && !character.toString().matches(".*-.*")) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean checkValidationOfInput(Context c, String input, int limit, int titleId) {
        boolean result = false;
        // Length is checked first, with empty input allowed. The toast formats the field's title
        // with limit / 2 and limit as its two numbers, for example 20 and 40 for a limit of 40.
        if (!Utility.checkValidLegnth(input, limit, true)) {
            Utility.showToast(c, String.format(c.getString(R.string.pub_write_illegal_length),
                    c.getString(titleId), limit / 2, limit));
        } else {
            result = checkValidationOfInput(c, input);
        }
        return result;
    }

    public static boolean checkValidationOfInput(Context c, String input) {
        boolean result = false;
        if (Utility.checkContainSymbol(input)) {
            Utility.showToast(c, String.format(c.getString(R.string.buyer_info_not_allow_symbol)));
        } else if (Utility.checkContainEmoticon(input)) {
            Utility.showToast(c, String.format(c.getString(R.string.buyer_info_not_allow_emoticon)));
        } else {
            result = true;
        }
        return result;
    }

    public static boolean checkValidLegnth(String str, int length) {
        return checkValidLegnth(str, length, false);
    }

    /**
     * Empty text returns allowEmpty; otherwise the text passes when it has at most length UTF-16
     * units. A null str throws NullPointerException.
     */
    public static boolean checkValidLegnth(String str, int length, boolean allowEmpty) {
        int l = str.length();

        return l == 0 ? allowEmpty : (l <= length ? true : false);
    }

    /**
     * DecimalFormat("#") writes the whole part with no grouping, rounding half-even, so 1234.5
     * becomes "1234". Up to 13 characters pass, which is 9,999,999,999,999; a minus sign counts as
     * one of them.
     */
    public static boolean checkValidLegnthForAmt(Double amt) {
        return checkValidLegnthForAmt(new DecimalFormat("#").format(amt));
    }

    public static boolean checkValidLegnthForAmt(String amt) {

        int l = amt.length();

        return l <= 13 ? true : false;
    }

    /**
     * Only the first character is measured, in the platform default charset. Any multi-byte
     * encoding counts as 2, and an empty string throws StringIndexOutOfBoundsException.
     */
    public static int getByteLengthForCharactor(String str) {
        int result = 1;
        String c = str.substring(0, 1);
        int bLength = c.getBytes().length;
        if (bLength != 1) {
            result = 2;
            Log.e("TAG", " c : " + c + " bLength " + bLength);
        }
        return result;
    }

    /**
     * 주민번호(외국인 포함) 검증
     *
     * @param no
     * @return
     */
    public static boolean isValidSocialSecNo(String no) {
        // The second test accepts any 13-character number whose foreigner checksum holds, even
        // when the date or seventh digit would fail checkValidSocialSecNo.
        return checkValidSocialSecNo(no) || checkSumForForeigner(no);
    }

    public static boolean checkValidSocialSecNo(String no) {
        boolean result = false;
        if (vaildSocialSecNoLength(no)) {
            int y;
            int m;
            int d;

            boolean foreigner = false;
            // The first six digits are read as YYMMDD. Non-digit characters make Integer.valueOf
            // throw NumberFormatException instead of returning false.
            y = Integer.valueOf(no.substring(0, 2));
            m = Integer.valueOf(no.substring(2, 4));
            d = Integer.valueOf(no.substring(4, 6));
            String sex = no.substring(6, 7);
            // The 7th digit picks the century. 1, 2, 5 and 6 mean 1900s. 3, 4, 7 and 8 mean 2000s;
            // 7 and 8 are checked with checkSumForForeigner. Any other digit is rejected at once.
            switch (sex) {
                case "1":
                case "2":
                case "5":
                case "6":
                    y += 1900;
                    break;
                case "3":
                case "4":
                    y += 2000;
                    break;
                case "7":
                case "8":
                    foreigner = true;
                    y += 2000;
                    break;
                default:
                    return result;
            }

            // The date is checked first, and only then the checksum picked by the seventh digit.
            // For example, month 13 or February 30 fails before any checksum runs.
            if (isValidDay(y, m, d)) {
                result = foreigner ? checkSumForForeigner(no) : checkSumJuminNo(no);
            }
        }

        return result;
    }

    public static boolean isValidMonth(int m) {
        if (m < 1 || m > 12) {
            return false;
        }

        return true;
    }

    public static boolean isValidDay(int y, int m, int d) {
        boolean result = false;
        int[] end = {31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        if (isValidMonth(m)) {
            // Gregorian leap rule: divisible by 4 but not by 100, or divisible by 400. 2000 gives
            // February 29 days, while 1900 gives 28.
            if ((y % 4 == 0) && (y % 100 != 0) || (y % 400 == 0)) {
                end[1] = 29;
            }
            if (d >= 1 && d <= end[m - 1]) {
                result = true;
            }
        }
        return result;
    }

    public static boolean checkSumJuminNo(String no) {
        boolean result = false;
        if (vaildSocialSecNoLength(no)) {

            int buf[] = new int[13];
            int i, sum = 0, checksum, multipliers[] = {2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5};

            for (i = 0; i < 13; i++) {
                buf[i] = Integer.valueOf(no.substring(i, i + 1));
            }
            for (i = 0; i < 12; i++) {
                buf[i] *= multipliers[i];
                sum += buf[i];
            }
            // The first 12 digits are weighted 2 to 9, then 2 to 5, and summed. The check digit is
            // (11 - sum % 11) % 10: a sum of 100 leaves 1, so 10 % 10 = 0; a sum of 165 leaves 0,
            // so 11 % 10 = 1.
            checksum = (11 - (sum % 11)) % 10;
            if (checksum == buf[12]) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 외국인 번호 검증 절차 수행
     *
     * @param no
     * @return
     */
    public static boolean checkSumForForeigner(String no) {
        boolean result = false;
        if (vaildSocialSecNoLength(no)) {
            int buf[] = new int[13];
            int i, odd = 0, sum = 0, checksum, multipliers[] = {2, 3, 4, 5, 6, 7, 8, 9, 2, 3, 4, 5};

            for (i = 0; i < 13; i++) {
                buf[i] = Integer.valueOf(no.substring(i, i + 1));
            }

            // Digits 8 and 9 together must form an even two-digit number, such as 12 or 20;
            // otherwise the checksum is not computed and the result is false.
            odd = buf[7] * 10 + buf[8];

            if (odd % 2 == 0) {
                for (i = 0; i < 12; i++) {
                    buf[i] *= multipliers[i];
                    sum += buf[i];
                }
                // Same weighting as checkSumJuminNo, but 2 is added modulo 10. A sum of 100 gives
                // 11 - 1 = 10, then 0, then 2. A sum of 110 gives 11, then 1, then 3.
                checksum = 11 - (sum % 11);
                if (checksum >= 10) {
                    checksum -= 10;
                }

                checksum += 2;

                if (checksum >= 10) {
                    checksum -= 10;
                }
                if (checksum == buf[12]) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 현재 시간 in 특정시간
     *
     * @param initialTime
     * @param finalTime
     * @param currentTime 실제 비교할 시간
     * @return
     * @throws ParseException
     */
    public static boolean isTimeBetweenTwoTime(String initialTime, String finalTime,
                                               String currentTime) throws ParseException {
        String reg = "^([0-1][0-9]|2[0-3]):([0-5][0-9])$";
        // All three inputs must be zero-padded 24-hour HH:mm; anything else throws
        // IllegalArgumentException. The parsed times fall on one base day, so only the time of day
        // is compared.
        if (initialTime.matches(reg) && finalTime.matches(reg) && currentTime.matches(reg)) {
            boolean valid = false;
            //Start Time
            //all times are from java.util.Date
            Date inTime = new SimpleDateFormat("HH:mm").parse(initialTime);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(inTime);

            //Current Time
            Date checkTime = new SimpleDateFormat("HH:mm").parse(currentTime);
            Calendar calendar3 = Calendar.getInstance();
            calendar3.setTime(checkTime);

            //End Time
            Date finTime = new SimpleDateFormat("HH:mm").parse(finalTime);
            Calendar calendar2 = Calendar.getInstance();
            calendar2.setTime(finTime);

            // Comparing the strings works because the regex forces zero-padded HH:mm. An end
            // earlier than the start is an overnight window, so the end time, and a current time
            // earlier than the start, are moved one day forward.
            if (finalTime.compareTo(initialTime) < 0) {
                calendar2.add(Calendar.DATE, 1);
                if (currentTime.compareTo(initialTime) < 0) {
                    calendar3.add(Calendar.DATE, 1);
                }
            }

            // The start is inclusive and the end exclusive. With start 22:00 and end 02:00, a
            // current time of 01:00 moves to the next day and falls inside, and 23:00 also falls
            // inside. Equal start and end make an empty window, so the result is false.
            Date actualTime = calendar3.getTime();
            if ((actualTime.after(calendar1.getTime()) ||
                    actualTime.compareTo(calendar1.getTime()) == 0)
                    && actualTime.before(calendar2.getTime())) {
                valid = true;
            }

            return valid;
        } else {
            throw new IllegalArgumentException("Not a valid time, expecting HH:MM:SS format");
        }
    }

    /**
     * The order is strict, so equal dates give false. Text that does not parse as yyyy-MM-dd
     * prints a stack trace and also gives false.
     */
    public static boolean isFromDateBeforeToDate(String from, String to) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date fromDate = formatter.parse(from);
            Date toDate = formatter.parse(to);
            if (fromDate != null && toDate != null) {
                return fromDate.before(toDate);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 기간 내 비교
     *
     * @param start  기점(시작 날짜)
     * @param end    비교 날자(검색 시작날짜, 끝 날짜 구분)
     * @param period
     * @return
     */
    public static boolean isWithinThePeriod(String start, String end, int period) {

        // Both dates are split on '-' and must have at least three parts, or the log line throws
        // ArrayIndexOutOfBoundsException. A non-numeric part throws NumberFormatException.
        String s[] = start.split("-");
        Log.i("SMB", "s y " + s[0] + " m " + s[1] + " d " + s[2]);
        int length = s.length;
        int d1[] = new int[length];

        for (int i = 0; i < length; i++) {
            d1[i] = Integer.valueOf(s[i]);
        }

        String e[] = end.split("-");
        Log.i("SMB", "e y " + e[0] + " m " + e[1] + " d " + e[2]);

        length = e.length;
        int d2[] = new int[length];
        for (int i = 0; i < length; i++) {

            d2[i] = Integer.valueOf(e[i]);
        }

        return isWithinThePeriod(d1, d2, period);
    }

    /**
     * Compares {y, m, d} arrays. start and end must be in the same or the next year; any other
     * year gap, including end before start, gives false. Within the same year, a month gap below
     * period passes, and a gap equal to period passes only when the end day is at or before the
     * start day.
     */
    public static boolean isWithinThePeriod(int[] s, int e[], int period) {

        Log.i("SMB", "period " + period);

        boolean isWithin = false;

        int yDef = e[0] - s[0];
        Log.i("SMB", "yDef " + yDef);

        if (yDef == 0) {
            int mDef = e[1] - s[1];
            Log.i("SMB", "mDef " + mDef);

            if (mDef == period) {
                Log.d("SMB", "dDef " + (e[2] - s[2]));
                if (e[2] <= s[2]) {
                    isWithin = true;
                }
            } else if (mDef < period) {
                isWithin = true;
            }
        } else if (yDef == 1) {
            // Across the year boundary the month gap is 12 minus how far the start month is past
            // the end month. Start month 11 and end month 1 give 12 - 10 = 2, so a period of 3
            // passes.
            int mDef = 12 - (s[1] - e[1]);
            Log.d("SMB", "mDef " + mDef);
            if (mDef < period) {
                isWithin = true;
            } else if (mDef == period) {
                Log.d("SMB", "dDef " + (s[2] - e[2]));
                if (e[2] <= s[2]) {
                    isWithin = true;
                }
            }
        }
        return isWithin;
    }

    /**
     * The decor view's window token identifies the window whose input is hidden; the return value
     * is that of hideSoftInputFromWindow.
     */
    public static boolean hideSoftKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        return imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }

    public static boolean hideSoftKeyboard(InputMethodManager imm, View v) {
        return imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Gives a recycled list row's label the text colour its layout gave it, which the first call
     * keeps in the view's tag.
     */
    public static void restoreTextColor(TextView tv) {
        // Any other object already in the tag makes the cast throw ClassCastException. Once the
        // first call has filled the tag, setTextColor elsewhere no longer changes what this method
        // restores.
        if (tv.getTag() == null) {
            tv.setTag(tv.getTextColors());
        }
        tv.setTextColor((ColorStateList) tv.getTag());
    }

    public static void showSoftKeyboard(InputMethodManager imm, View v) {
        imm.showSoftInput(v, 0);
    }

    /**
     * The text class with the email-address variation, which asks the keyboard for an email
     * layout.
     */
    public static int getInputTypeForEmail() {
        int inputType;
        inputType = InputType.TYPE_CLASS_TEXT;
        inputType = inputType | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
        return inputType;
    }

    public static void setInputTypeForEmail(TextView v) {
        v.setInputType(Utility.getInputTypeForEmail());
    }


    /**
     * Allows a decimal point but not a sign, so negative numbers cannot be typed.
     */
    public static int getInputTypeForNumber() {
        int inputType = InputType.TYPE_CLASS_NUMBER;

        inputType = inputType | InputType.TYPE_NUMBER_FLAG_DECIMAL;

        return inputType;
    }

    public static void setInputTypeForNumber(TextView v) {
        v.setInputType(Utility.getInputTypeForNumber());
    }

    /**
     * 네트워크가 연결되어 있는지 체크한다.
     *
     * @param c
     * @return
     */
    public static boolean isEnableNetwork(Context c) {
        // Only the active network counts, and only when its type is mobile, Wi-Fi or WiMAX. Other
        // types, such as Ethernet, give false. Its connected state is not checked here.
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null && cm.getActiveNetworkInfo() != null) {
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            int networkType = -1;
            if (activeNetwork != null) {
                networkType = activeNetwork.getType();
            }
            if (networkType != -1) {
                boolean isInternetWiMax = false;
                boolean isInternetWiFi = false;
                boolean isInternetMobile = false;
                switch (networkType) {
                    case ConnectivityManager.TYPE_MOBILE:
                        isInternetMobile = true;
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        isInternetWiFi = true;
                        break;
                    case ConnectivityManager.TYPE_WIMAX:
                        isInternetWiMax = true;
                        break;
                    default:
                        break;
                }
                if (isInternetWiMax || isInternetWiFi || isInternetMobile) {
                    Log.w("isEnableNetwork", "isInternetWiMax " + isInternetWiMax);
                    Log.w("isEnableNetwork", "isInternetWiFi " + isInternetWiFi);
                    Log.w("isEnableNetwork", "isInternetMobile " + isInternetMobile);
                    return true;
                }
            }
        }
        return false;
    }

    public static ProgressDialog createProgress(Context c, int titleId, int messageId, boolean cancelable, DialogInterface.OnCancelListener l) {
        return createProgress(c, c.getString(titleId), c.getString(messageId), cancelable, l);
    }

    /**
     * The dialog is built on a ContextThemeWrapper with the font style. The cancel listener is
     * attached only when the dialog is cancelable, so a listener passed with cancelable false is
     * ignored.
     */
    public static ProgressDialog createProgress(Context c, String title, String message, boolean cancelable, DialogInterface.OnCancelListener l) {
        ProgressDialog progress = new ProgressDialog(getThemeForFont(c));
        progress.setTitle(title);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        if (cancelable && l != null) progress.setOnCancelListener(l);

        return progress;
    }

    /**
     * Hashes the string's bytes in the platform default charset and returns 32 lowercase hex
     * characters, two for each of the 16 digest bytes. Returns null if the MD5 algorithm is
     * unavailable.
     */
    public static String getMD5Hash(String s) {
        String hash = null;

        try {
            MessageDigest m = MessageDigest.getInstance("MD5");
            m.update(s.getBytes());

            StringBuilder sb = new StringBuilder();
            for (byte b : m.digest())
                sb.append(String.format("%02x", b & 0xff));

            hash = sb.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        return hash;
    }

    public static ContextThemeWrapper getThemeForFont(Context c) {
        return new ContextThemeWrapper(c, R.style.dialog_progress_font);
    }

    /**
     * Clears the cache (disk files included, since true is passed), then the back/forward history,
     * and then the current view.
     */
    public static void clearWebview(WebView wv) {
        wv.clearCache(true);
        wv.clearHistory();
        wv.clearView();
    }

    public static void dump(ArrayList<SmbData> datas) {
    }

    public static void dump(SmbData data) {
    }

    /**
     * SD 카드 경로 얻기
     *
     * @return
     */
    public static String getSDCardPath() {
        // When external storage is not mounted, the result is the literal "unmounted" rather than
        // null, so callers must compare against that string.
        String sdPath;

        // SD 카드가 있는 경우 true
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            sdPath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath();
        } else {
            sdPath = "unmounted";
        }
        return sdPath;
    }

    /**
     * SD 카드 장착 여부
     *
     * @return
     */
    public static boolean isSDCardLoaded() {
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED); // SD 카드가 있는 경우 true
    }
}
