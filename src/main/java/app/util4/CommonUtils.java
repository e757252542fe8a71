/*
 * Collects small static helpers that are used independently of one another and share no state.
 * Most of them append values to a StringBuilder or StringBuffer that the caller passes in, then
 * return its full contents. Because that builder is changed in place, the caller sees the appended
 * text afterwards. Other helpers concatenate strings, set up dialogs, windows and edit fields,
 * write to the log, read Realm proxy state, fill maps and lists, or send and register broadcasts.
 * Where a helper makes several calls, their order is fixed so each step sees the effect of the one
 * before.
 */
package app.util4;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amazonaws.services.dynamodbv2.model.AttributeValue;

import app.core.AlertDialogHelper;

import io.realm.ProxyState;
import io.realm.Realm;
import io.realm.internal.RealmObjectProxy;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;

/**
 * Shared helper routines for strings, views, dialogs and logging.
 */
public class CommonUtils {

    /**
     * Returns the whole builder, so the result starts with whatever sb already held before the
     * field's text.
     */
    public static String appendText(EditText et, StringBuilder sb) {
        sb.append(et.getText().toString());
        return sb.toString();
    }

    public static void setupDialog(Dialog dialog,
                                   int featureId,
                                   boolean cancelOnTouchOutside,
                                   boolean cancelable,
                                   int layoutResourceId) {
        // The window feature is requested before setContentView because Android rejects feature
        // requests once content has been added.
        dialog.requestWindowFeature(featureId);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        dialog.setCancelable(cancelable);
        dialog.setContentView(layoutResourceId);
    }

    public static void prepareDialog(Dialog dialog, int featureId, boolean cancelOnTouchOutside, boolean cancelable, int layoutResourceId) {
        setupDialog(dialog, featureId, cancelOnTouchOutside, cancelable, layoutResourceId);
    }

    public static void initDialog(Dialog dialog, int featureId, boolean cancelOnTouchOutside, boolean cancelable, int layoutResourceId) {
        setupDialog(dialog, featureId, cancelOnTouchOutside, cancelable, layoutResourceId);
    }

    public static void configureDialog(Dialog dialog, int featureId, boolean cancelOnTouchOutside, boolean cancelable, int layoutResourceId) {
        setupDialog(dialog, featureId, cancelOnTouchOutside, cancelable, layoutResourceId);
    }

    /**
     * The span covers characters start up to end, excluding end, and flag is a Spanned SPAN_*
     * constant that decides whether text typed at either edge joins the underline.
     */
    public static void setUnderlineSpan(Editable editable, int start, int end, int flag) {
        editable.setSpan(new UnderlineSpan(), start, end, flag);
    }

    public static void applySpan(Editable editable, int start, int end, int flag) {
        setUnderlineSpan(editable, start, end, flag);
    }

    public static void applyUnderlineSpan(Editable editable, int start, int end, int flag) {
        setUnderlineSpan(editable, start, end, flag);
    }

    public static int computeOffset(int left, int top, int right, int bottom) {
        // Integer division truncates before bottom is added, e.g. left 10, top 3, right 2, bottom
        // 1 gives 7/2 = 3, then 4. A right of 0 throws ArithmeticException.
        return (left - top) / right + bottom;
    }

    public static void logViewHeight(View view, StringBuilder sb, String tag) {
        // Height is in pixels and reads 0 before the view has been laid out.
        sb.append(view.getHeight());
        Log.v(tag, sb.toString());
    }

    public static String getRealmTableName(ProxyState proxyState) {
        // Follows the proxy's row to its table and returns that table's name.
        return proxyState.getRow$realm().getTable().getName();
    }

    public static void showWindowDialog(Window window,
                                        WindowManager.LayoutParams lp,
                                        int color,
                                        Dialog dialog) {
        // Attributes and background go on the window before show(), so the dialog first appears
        // with them already applied.
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(color));
        dialog.show();
    }

    public static void applyWindowParams(Window window, WindowManager.LayoutParams lp, int color, Dialog dialog) {
        showWindowDialog(window, lp, color, dialog);
    }

    public static void applyLayoutAndShow(Window window, WindowManager.LayoutParams lp, int color, Dialog dialog) {
        showWindowDialog(window, lp, color, dialog);
    }

    public static void showWithLayout(Window window, WindowManager.LayoutParams lp, int color, Dialog dialog) {
        showWindowDialog(window, lp, color, dialog);
    }

    public static void showWithParams(Window window, WindowManager.LayoutParams lp, int color, Dialog dialog) {
        showWindowDialog(window, lp, color, dialog);
    }

    public static String getRealmPath(RealmObjectProxy proxy) {
        // Returns the file path of the Realm instance that owns this managed object.
        return proxy.realmGet$proxyState().getRealm$realm().getPath();
    }

    /**
     * Returns nothing, so the caller reads the combined text from sb.
     */
    public static void appendTextWithSuffix(EditText et, StringBuilder sb, String suffix) {
        sb.append(et.getText().toString());
        sb.append(suffix);
    }

    public static void appendText(EditText et, StringBuilder sb, String suffix) {
        appendTextWithSuffix(et, sb, suffix);
    }

    public static String fileToUriString(File file) {
        return Uri.decode(Uri.fromFile(file).toString());
    }

    public static String fileToUri(File file) {
        return fileToUriString(file);
    }

    public static String fileUri(File file) {
        return fileToUriString(file);
    }

    public static String toFileUri(File file) {
        return fileToUriString(file);
    }

    public static String toImageUri(File file) {
        return fileToUriString(file);
    }


    public static int getLengthOffset(String s, int offset) {
        // String.valueOf turns null into "null", so a null s counts as 4 characters. For example,
        // "abc" with offset 2 gives 5.
        return String.valueOf(s).length() + offset;
    }

    public static String appendClassName(Class<?> clazz, StringBuilder sb, String warning) {
        sb.append(clazz.getName());
        sb.append(warning);
        return sb.toString();
    }

    public static void appendTextAndExtra(EditText et, StringBuilder sb, String separator, Intent intent, String extraKey) {
        sb.append(et.getText().toString());
        sb.append(separator);
        // Html.fromHtml parses tags into styled text, but appending to a StringBuilder copies only
        // the characters. So "<b>x</b>" contributes "x" and "&amp;" contributes "&".
        sb.append(Html.fromHtml(intent.getStringExtra(extraKey)));
    }

    public static void appendExtraText(EditText et, StringBuilder sb, String separator, Intent intent, String extraKey) {
        appendTextAndExtra(et, sb, separator, intent, extraKey);
    }

    public static void appendTemplateText(EditText et, StringBuilder sb, String separator, Intent intent, String extraKey) {
        appendTextAndExtra(et, sb, separator, intent, extraKey);
    }

    public static String appendExceptionMessage(Exception ex, StringBuilder sb) {
        sb.append(ex.getMessage());
        return sb.toString();
    }

    public static void putTextInMap(EditText et, HashMap map, String key) {
        // Stores a String snapshot of the text, so later edits to the field do not change the map
        // entry.
        map.put(key, et.getText().toString());
    }

    public static void putEntry(EditText et, HashMap map, String key) {
        putTextInMap(et, map, key);
    }

    public static String appendObjectClassName(Object obj, StringBuilder sb, String suffix) {
        sb.append(obj.getClass().getName());
        sb.append(suffix);
        return sb.toString();
    }

    public static void appendClassNameTo(Class<?> clazz, StringBuilder sb, String suffix) {
        sb.append(clazz.getName());
        sb.append(suffix);
    }

    public static void appendClass(Class<?> clazz, StringBuilder sb, String suffix) {
        appendClassNameTo(clazz, sb, suffix);
    }

    public static String concatChar(String prefix, char c) {
        // Appends the character itself, not its numeric code, e.g. "ab" and 'c' give "abc".
        return prefix + c;
    }

    public static void selectSpinnerItem(Integer spinnerValue, int offset, Spinner spinner) {
        // spinnerValue is unboxed, so null throws NullPointerException. For example, value 5 with
        // offset 1 selects position 4.
        spinner.setSelection(spinnerValue - offset);
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static void setHtmlText(String html, EditText editText, int end, int endOffset) {
        editText.setText(Html.fromHtml(html));
        // The selection is set after the parsed text is in place, so both indices count characters
        // of the rendered text, not the raw HTML. For example, "<b>hi</b>" leaves only 2
        // positions, and larger indices throw IndexOutOfBoundsException.
        editText.setSelection(end, endOffset);
    }

    public static void applyHtml(String html, EditText editText, int end, int endOffset) {
        setHtmlText(html, editText, end, endOffset);
    }

    public static void replaceEditHtml(String html, EditText editText, int end, int endOffset) {
        setHtmlText(html, editText, end, endOffset);
    }

    public static void replaceWithHtml(String html, EditText editText, int end, int endOffset) {
        setHtmlText(html, editText, end, endOffset);
    }

    public static void setHtmlKeepSelection(String html, EditText editText, int end, int endOffset) {
        setHtmlText(html, editText, end, endOffset);
    }

    public static void setHtmlKeepingSelection(String html, EditText editText, int end, int endOffset) {
        setHtmlText(html, editText, end, endOffset);
    }

    public static void setHtmlWithSelection(String html, EditText editText, int end, int endOffset) {
        setHtmlText(html, editText, end, endOffset);
    }

    public static String substringTrimEnd(String str, int trimEnd, int start) {
        // Cuts trimEnd characters off the end, e.g. "hello.txt" with trimEnd 4 and start 0 gives
        // "hello".
        return str.substring(start, str.length() - trimEnd);
    }

    public static void logFragment(String prefix, Fragment fragment, String tag) {
        // The fragment contributes its toString() value to the message.
        String message = prefix + fragment;
        Log.v(tag, message);
    }

    public static String concatIntString(String prefix, int mid, String suffix) {
        return prefix + mid + suffix;
    }

    public static void sendBroadcastAction(String action, LocalBroadcastManager broadcastManager) {
        // The intent carries only the action, with no extras or target component, so any receiver
        // whose filter matches the action gets it.
        Intent intent = new Intent(action);
        broadcastManager.sendBroadcast(intent);
    }

    public static void sendBroadcast(String action, LocalBroadcastManager broadcastManager) {
        sendBroadcastAction(action, broadcastManager);
    }

    public static void sendLocalBroadcast(String action, LocalBroadcastManager broadcastManager) {
        sendBroadcastAction(action, broadcastManager);
    }

    public static int scaleProportion(int original, int numerator, int denominator, int offset) {
        // Multiplies before dividing so the fraction is not truncated to zero first, e.g. 7 * 3 /
        // 2 + 1 gives 21 / 2 = 10, then 11. The product wraps if it exceeds the int range.
        return original * numerator / denominator + offset;
    }

    public static void registerActionReceiver(String action, LocalBroadcastManager broadcastManager, BroadcastReceiver receiver) {
        IntentFilter filter = new IntentFilter(action);
        // The receiver stays registered with this manager until the caller unregisters it.
        broadcastManager.registerReceiver(receiver, filter);
    }

    public static void registerReceiver(String action, LocalBroadcastManager broadcastManager, BroadcastReceiver receiver) {
        registerActionReceiver(action, broadcastManager, receiver);
    }

    public static void registerLocalReceiver(String action, LocalBroadcastManager broadcastManager, BroadcastReceiver receiver) {
        registerActionReceiver(action, broadcastManager, receiver);
    }

    public static void registerReceiverForAction(String action, LocalBroadcastManager broadcastManager, BroadcastReceiver receiver) {
        registerActionReceiver(action, broadcastManager, receiver);
    }

    public static String concatFourParts(String prefix, int mid, String suffix, int end) {
        return prefix + mid + suffix + end;
    }

    public static void logDebug(String message, String deviceKey, String tag) {
        // The tag is the last parameter but is passed to Log.d first, with message and deviceKey
        // joined as the log text.
        Log.d(tag, message + deviceKey);
    }

    public static String concatLong(String prefix, long value) {
        return prefix + value;
    }

    public static void setConcatenatedText(String prefix, String versionName, String patternType, TextView textView) {
        // Joins the three parts with no separators before showing them.
        String text = prefix + versionName + patternType;
        textView.setText(text);
    }

    public static void setRangeText(String prefix, String versionName, String patternType, TextView textView) {
        setConcatenatedText(prefix, versionName, patternType, textView);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    public static long getRealmRowIndex(RealmObjectProxy obj) {
        // Returns the position of the object's row within its table.
        return obj.realmGet$proxyState().getRow$realm().getIndex();
    }

    public static String concatFile(String prefix, File file) {
        return prefix + file;
    }

    /**
     * StringBuffer methods are synchronized, so these three appends can be shared across threads,
     * though another thread's append may land between them.
     */
    public static void appendWithChar(StringBuffer buffer, String part1, String part2, char c) {
        buffer.append(part1);
        buffer.append(part2);
        buffer.append(c);
    }

    public static String concatObject(String prefix, Object object) {
        return prefix + object;
    }

    public static void appendObjectAndThree(StringBuilder sb, Object value, String sep1, String sep2, String sep3) {
        // value is appended through String.valueOf, so null adds the text "null".
        sb.append(value);
        sb.append(sep1);
        sb.append(sep2);
        sb.append(sep3);
    }

    public static String concat(String mid, String suffix) {
        return mid + suffix;
    }

    public static void appendStringCharString(StringBuilder sb, String prefix, char sep, String suffix) {
        sb.append(prefix);
        sb.append(sep);
        sb.append(suffix);
    }

    public static void appendField(StringBuilder sb, String prefix, char sep, String suffix) {
        appendStringCharString(sb, prefix, sep, suffix);
    }

    public static String substringAfterLast(String str, String suffix, int offset) {
        // For example, "a/b/c.png" with suffix "/" and offset 1 gives "c.png". If suffix is
        // absent, lastIndexOf gives -1, so offset 1 returns the whole string.
        return str.substring(str.lastIndexOf(suffix) + offset);
    }

    public static String lastPart(String str, String suffix, int offset) {
        return substringAfterLast(str, suffix, offset);
    }

    public static String lastSegment(String str, String suffix, int offset) {
        return substringAfterLast(str, suffix, offset);
    }

    public static void appendThreeStrings(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
    }

    public static String concatThree(String prefix, String mid, String suffix) {
        return prefix + mid + suffix;
    }

    public static String concat(String prefix, String mid, String suffix) {
        return concatThree(prefix, mid, suffix);
    }

    public static void appendFourStrings(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
    }

    public static String concatFour(String prefix, String mid, String suffix, String end) {
        return prefix + mid + suffix + end;
    }

    public static void addFourToList(ArrayList list, String a, String b, String c, String d) {
        // The list is raw, so the four strings are added without type checks, in argument order.
        list.add(a);
        list.add(b);
        list.add(c);
        list.add(d);
    }

    public static String appendToBuilder(String str, StringBuilder sb, String suffix) {
        // Calling toString on a String returns the same value and throws NullPointerException when
        // str is null.
        sb.append(str.toString());
        sb.append(suffix);
        return sb.toString();
    }

    public static void setFormattedDate(Calendar calendar, SimpleDateFormat sdf, EditText editText) {
        // The pattern and locale of sdf decide the shown text. A SimpleDateFormat instance must
        // not be shared across threads while formatting.
        editText.setText(sdf.format(calendar.getTime()));
    }

    public static int getTrimmedLength(EditText editText) {
        // trim removes leading and trailing characters up to the space character, so "  ab "
        // counts 2 and whitespace-only input counts 0.
        return editText.getText().toString().trim().length();
    }

    public static int textLength(EditText editText) {
        return getTrimmedLength(editText);
    }

    public static int getTextLength(EditText editText) {
        return getTrimmedLength(editText);
    }

    public static void setFormattedDateView(Calendar calendar, SimpleDateFormat sdf, TextView textView) {
        textView.setText(sdf.format(calendar.getTime()));
    }

    public static void setFormattedDate(Calendar calendar, SimpleDateFormat sdf, TextView textView) {
        setFormattedDateView(calendar, sdf, textView);
    }

    public static void formatCalendarTo(Calendar calendar, SimpleDateFormat sdf, TextView textView) {
        setFormattedDateView(calendar, sdf, textView);
    }

    public static void formatDateInto(Calendar calendar, SimpleDateFormat sdf, TextView textView) {
        setFormattedDateView(calendar, sdf, textView);
    }

    public static void setCalendarText(Calendar calendar, SimpleDateFormat sdf, TextView textView) {
        setFormattedDateView(calendar, sdf, textView);
    }

    public static void setDateText(Calendar calendar, SimpleDateFormat sdf, TextView textView) {
        setFormattedDateView(calendar, sdf, textView);
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static boolean isTagMatchDismissingDialog(View view, String tag) {
        // The dialog is dismissed before the comparison, whatever the result. The tag's own equals
        // is used, so a non-String tag never matches.
        AlertDialogHelper.dismissDialog();
        return view.getTag().equals(tag);
    }

    public static double computeResidual(double a, double b, double c, double d, double e, double f, double g) {
        // For example, g 10, c 2 and d 3 give 10 - 6 = 4.
        return g - c * d;
    }

    public static double calculateDialogWidth(double a, double b, double c, double d, double e, double f, double g) {
        return computeResidual(a, b, c, d, e, f, g);
    }

    public static double computeDialogWidth(double a, double b, double c, double d, double e, double f, double g) {
        return computeResidual(a, b, c, d, e, f, g);
    }

    public static double percentOfWidth(double a, double b, double c, double d, double e, double f, double g) {
        return computeResidual(a, b, c, d, e, f, g);
    }

    public static double scaledWidth(double a, double b, double c, double d, double e, double f, double g) {
        return computeResidual(a, b, c, d, e, f, g);
    }

    public static String appendObjectAndString(StringBuilder sb, Object value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static boolean isTagMatchDismissingProgress(View view, String tag) {
        AlertDialogHelper.dismissDialog();
        return view.getTag().equals(tag);
    }

    public static boolean hasTag(View view, String tag) {
        return isTagMatchDismissingProgress(view, tag);
    }

    public static boolean isButtonTag(View view, String tag) {
        return isTagMatchDismissingProgress(view, tag);
    }

    public static boolean isClickOf(View view, String tag) {
        return isTagMatchDismissingProgress(view, tag);
    }

    public static boolean isTagEqual(View view, String tag) {
        return isTagMatchDismissingProgress(view, tag);
    }

    public static boolean isViewTagged(View view, String tag) {
        return isTagMatchDismissingProgress(view, tag);
    }

    public static boolean tagEquals(View view, String tag) {
        return isTagMatchDismissingProgress(view, tag);
    }

    public static float scaleAndOffset(float left, float right, float scale, float offset) {
        // For example, left 5, right 2, scale 1.5 and offset 1 give 3 * 1.5 + 1 = 5.5.
        return (left - right) * scale + offset;
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static Point getDisplaySize(Display display) {
        // getSize fills the new Point in place with the display's width in x and height in y, in
        // pixels.
        Point point = new Point();
        display.getSize(point);
        return point;
    }

    public static Point getScreenSize(Display display) {
        return getDisplaySize(display);
    }

    public static String appendThreeAndBuild(StringBuilder sb, String a, String b, String c) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        return sb.toString();
    }

    public static boolean isTagMatchDismissingAlert(View view, String tag) {
        AlertDialogHelper.dismissDialog();
        return view.getTag().equals(tag);
    }

    public static String appendFourAndBuild(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        return sb.toString();
    }

    public static boolean isTagMatchDismissingLoader(View view, String tag) {
        AlertDialogHelper.dismissDialog();
        // Dismisses through AlertDialogHelper first, then compares the view's tag with tag, so a
        // null tag throws NullPointerException.
        return view.getTag().equals(tag);
    }

    public static String appendThrowableMessage(Throwable throwable, StringBuilder sb) {
        sb.append(throwable.getMessage());
        return sb.toString();
    }

    public static boolean isTagMatchDismissingWait(View view, String tag) {
        AlertDialogHelper.dismissDialog();
        return view.getTag().equals(tag);
    }

    public static StringBuffer startStringBuffer(String initial) {
        // A null initial is appended as the text "null".
        return new StringBuffer().append(initial);
    }

    public static boolean isTextEqual(EditText editText, String expected) {
        // The comparison is exact and case-sensitive, with no trimming.
        return editText.getText().toString().equals(expected);
    }

    public static StringBuilder newBuilderFromChar(char c) {
        // The char is appended as a character, so 'A' yields "A", not "65".
        return new StringBuilder().append(c);
    }

    public static boolean matchesRegex(String pattern, String input) {
        // The pattern is compiled on every call, and matches() requires the entire input to match,
        // so "a+" fails on "aab".
        return Pattern.compile(pattern).matcher(input).matches();
    }

    public static boolean matches(String pattern, String input) {
        return matchesRegex(pattern, input);
    }

    public static StringBuilder newBuilderWithParts(int mid, String s1, String s2, String s3, String s4) {
        // The int constructor sets only the initial capacity, so mid does not appear in the text,
        // which starts with s1.
        return new StringBuilder(mid).append(s1).append(s2).append(s3).append(s4);
    }

    public static Drawable setInputTypeAndGetDrawable(EditText editText, int inputType, Context context, int resId) {
        // The typeface is saved before setInputType because some input types, such as password
        // types, switch the field to a monospace face. Restoring it afterwards keeps the original
        // look.
        Typeface typeface = editText.getTypeface();
        editText.setInputType(inputType);
        editText.setTypeface(typeface);
        return context.getResources().getDrawable(resId);
    }

    public static Drawable getToggleIcon(EditText editText, int inputType, Context context, int resId) {
        return setInputTypeAndGetDrawable(editText, inputType, context, resId);
    }

    public static StringBuilder logWidthAndNewBuilder(View view, StringBuilder sb, String tag, String initial) {
        // Logs the width with the builder's earlier contents, then hands back a fresh builder,
        // leaving sb holding the width.
        sb.append(view.getWidth());
        Log.v(tag, sb.toString());
        return new StringBuilder().append(initial);
    }

    public static Bundle bundleOf(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    public static StringBuilder createDirAndBuilder(File file) {
        // Creates the directory and any missing parents, then returns an unrelated empty builder.
        file.mkdirs();
        return new StringBuilder();
    }

    public static StringBuilder pathBuilder(File file) {
        return createDirAndBuilder(file);
    }

    public static StringBuilder toPathBuilder(File file) {
        return createDirAndBuilder(file);
    }

    public static View inflateView(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        // The context comes from parent, but the layout attaches to root. When attachToRoot is
        // true, LayoutInflater returns root rather than the inflated view.
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, root, attachToRoot);
    }

    public static View inflate(ViewGroup parent, int layoutResId, ViewGroup root, boolean attachToRoot) {
        return inflateView(parent, layoutResId, root, attachToRoot);
    }

    public static StringBuilder newBuilderFrom(String initial) {
        return new StringBuilder().append(initial);
    }

    public static StringBuilder newBuilder(String initial) {
        return newBuilderFrom(initial);
    }

    public static StringBuilder startBuilder(String initial) {
        return newBuilderFrom(initial);
    }

    public static StringBuilder prefixedBuilder(String initial) {
        return newBuilderFrom(initial);
    }

    public static StringBuilder buildStringFromParts(String prefix, int mid, String suffix) {
        return new StringBuilder().append(prefix).append(mid).append(suffix);
    }

    public static AttributeValue newAttributeValue(String s) {
        // Sets the value's S field, so it holds a DynamoDB string.
        return new AttributeValue().withS(s);
    }

    public static StringBuilder newBuilderWith(String prefix, String suffix) {
        // The String constructor uses prefix as the initial content, so a null prefix throws
        // NullPointerException.
        return new StringBuilder(prefix).append(suffix);
    }

    public static StringBuilder concatBuilder(String s1, String s2) {
        return new StringBuilder().append(s1).append(s2);
    }

    public static StringBuilder concatBuilderThree(String s1, String s2, String s3) {
        return new StringBuilder().append(s1).append(s2).append(s3);
    }

    public static ByteArrayOutputStream drawToStream(View view, Canvas canvas) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Drawing lands in whatever bitmap backs the supplied canvas.
        view.draw(canvas);
        return out;
    }

    public static StringBuilder concatBuilderFive(String s1, String s2, String s3, String s4, String s5) {
        return new StringBuilder().append(s1).append(s2).append(s3).append(s4).append(s5);
    }

    public static StringBuilder appendToTwoBuilders(StringBuilder target, String s1, String s2, StringBuilder other, String initial) {
        target.append(s1);
        target.append(s2);
        // other receives the whole of target, including text held before s1 and s2 were added. The
        // returned builder starts fresh with initial.
        other.append(target.toString());
        return new StringBuilder().append(initial);
    }

    public static Object findFirstEqualTo(Realm realm, Class clazz, String propertyName, String value) {
        // findFirst returns null when no object of clazz has propertyName equal to value. The
        // comparison is case-sensitive by default.
        return realm.where(clazz).equalTo(propertyName, value).findFirst();
    }

    public static ArrayList putNewListLinked(LinkedHashMap map, Object key) {
        ArrayList list = new ArrayList();
        // Any list already stored under key is replaced. The caller fills the returned list, and
        // the map sees the additions because it holds the same reference.
        map.put(key, list);
        return list;
    }

    public static Object invokeAtChar(CharSequence seq, int index, Function1 function) {
        // The char is boxed to Character before being passed to the function. An index outside the
        // sequence throws IndexOutOfBoundsException.
        char c = seq.charAt(index);
        return function.invoke(c);
    }

    public static ArrayList putNewList(Map map, Object key) {
        ArrayList list = new ArrayList();
        // Same as putNewListLinked but for any Map, so iteration order follows the map's own type.
        map.put(key, list);
        return list;
    }

    public static Object getFromEnd(List list, int offset) {
        // offset is counted back from the size, e.g. size 5 and offset -2 read index 3, and -1
        // reads the last element.
        return list.get(list.size() + offset);
    }

    public static String buildString(int capacity, String s1, int n2) {
        // capacity only sizes the buffer. The text is s1 followed by n2 in decimal, e.g. "id" and
        // 7 give "id7".
        return new StringBuilder(capacity).append(s1).append(n2).toString();
    }

    public static String buildStringFive(int capacity, String s1, int n2, String s3, int n3) {
        return new StringBuilder(capacity).append(s1).append(n2).append(s3).append(n3).toString();
    }

    public static String buildStringThree(int capacity, String s1, String s2) {
        return new StringBuilder(capacity).append(s1).append(s2).toString();
    }

    public static void putFourCharEntries(char c1, HashMap map, String k1, char c2, String k2, char c3, String k3, char c4, String k4) {
        // The chars are boxed to Character. If two keys are equal, the later put overwrites the
        // earlier value.
        map.put(k1, c1);
        map.put(k2, c2);
        map.put(k3, c3);
        map.put(k4, c4);
    }

    public static String buildStringFour(int capacity, String s1, String s2, String s3) {
        return new StringBuilder(capacity).append(s1).append(s2).append(s3).toString();
    }

    public static void setStyleSpan(int style, Editable editable, int start, int end, int spanFlags) {
        // style takes Typeface style constants such as bold or italic, applied over start up to
        // end under spanFlags.
        editable.setSpan(new StyleSpan(style), start, end, spanFlags);
    }

    public static void applyStyleSpan(int style, Editable editable, int start, int end, int spanFlags) {
        setStyleSpan(style, editable, start, end, spanFlags);
    }

    public static String appendEventString(MotionEvent event, StringBuilder sb) {
        // Appends the event's toString description and returns the builder's full contents.
        sb.append(event.toString());
        return sb.toString();
    }

}
