/*
 * Collects static helpers for an Android app that shows ads: typed shared-preference access,
 * system-service lookups, a device report string, a database backup, notifications, "Ads"-tagged
 * logging, and binding to the advertising-ID service. A group of Parcel helpers writes and reads
 * fields tagged with a header int that packs the field id in the low 16 bits and the byte size in
 * the high 16 bits. A large or unknown size is instead written as a following int. Writers and
 * readers must agree on this layout, since each reader relies on the stored size to jump past its
 * field. The advertising-ID path needs bindAdIdService first and then one getAdvertisingIdInfo
 * call, which also unbinds.
 */
package goodluck;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.widget.Toast;

import com.sybetro.smsflow.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipFile;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides the static helpers, instances act as a menu callback and provide the instance bit-flag
 * helpers applyFlags and hasNoFlags.
 */
public class AdUtils implements MenuCallback {

    /**
     * Lets callers concatenate or compare without a null check, because null becomes the empty
     * string.
     */
    public static String emptyIfNull(String s) {
        return s == null ? "" : s;
    }

    AdUtils() {
    }

    public static InputMethodManager getInputMethodManager(Context ctx) {
        return (InputMethodManager) ctx.getSystemService(Activity.INPUT_METHOD_SERVICE);
    }

    public static ViewGroup getContentView(Activity activity) {
        // Walks two levels below the content frame, taking the first child each time, so the
        // layout must nest at least two ViewGroups there; otherwise this fails with a
        // NullPointerException or ClassCastException.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
    }

    public static NotificationManager getNotificationManager(Context ctx) {
        return (NotificationManager) ctx.getSystemService(Activity.NOTIFICATION_SERVICE);
    }

    public static long getLongPref(Context ctx, String prefId) {
        // Returns 0 when the key was never stored, so callers cannot tell "unset" from a stored
        // zero.
        return PreferenceManager.getDefaultSharedPreferences(ctx).getLong(prefId, 0);
    }

    /**
     * Reads an object header at the current position and returns the absolute end position of that
     * object, which callers can use to loop over its fields.
     */
    public static int readObjectEnd(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        // The low 16 bits of an object header must equal this fixed marker id; anything else means
        // the data is not an object written in this layout.
        if ((65535 & header) != 20293) {
            throw new ParcelReadException("Expected object header. Got 0x" + Integer.toHexString(header), parcel);
        }
        int end = size + start;
        // The end < start test catches a negative or int-wrapping size, and the dataSize test
        // rejects an object that would run past the parcel.
        if (end < start || end > parcel.dataSize()) {
            throw new ParcelReadException("Size read is invalid start=" + start + " end=" + end, parcel);
        }
        return end;
    }

    public static int readSize(Parcel parcel, int header) {
        // When the high 16 bits are all ones, the real size follows as its own int, as writeHeader
        // and beginObjectHeader produce. Otherwise the size is those 16 bits: for a header of
        // 0x00040003, the size is 4 and no extra int is read.
        return (header & 0xffff0000) != 0xffff0000 ? (header >> 16) & 65535 : parcel.readInt();
    }

    /**
     * Any error code outside the three named ones maps to 0.
     */
    public static int errorCodeToInt(ErrorCode errorCode) {
        switch (errorCode) {
            case INVALID_REQUEST:
                return 1;
            case NETWORK_ERROR:
                return 2;
            case NO_FILL:
                return 3;
            default:
                return 0;
        }
    }

    /**
     * Builds a multi-line plain-text report of app, OS, device, SIM and network country, locale
     * and screen details, followed by a salted hash of those lines.
     */
    @SuppressLint("NewApi")
    public static String getDeviceInfo(Context ctx) {

        String appVersion = getAppVersion(ctx);
        TelephonyManager telephonyManager = getTelephonyManager(ctx);
        Display display = ((WindowManager) ctx.getSystemService(Activity.WINDOW_SERVICE))
                .getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        ScreenSize point;
        // Below API 13 Display.getSize is not available, so the width and height getters are used
        // instead.
        if (Build.VERSION.SDK_INT < 13) {
            point = new ScreenSize(display.getWidth(), display.getHeight());
        } else {
            Point size = new Point();
            display.getSize(size);
            point = new ScreenSize(size);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("Id:").append(DeviceIdHasher.getAndroidId(ctx)).append("\n");
        sb.append(appVersion).append(" (").append(ctx.getPackageName()).append(")\n");
        sb.append("Android ").append(Build.VERSION.RELEASE).append(" (")
                .append(Build.VERSION.SDK_INT).append(")\n");
        sb.append(Build.MODEL).append(" (").append(Build.MANUFACTURER).append(", ")
                .append(Build.BRAND).append(", ").append(Build.PRODUCT).append(", ")
                .append(Build.DEVICE).append(")\n");
        sb.append("Sim:").append(telephonyManager.getSimCountryIso()).append(", Net:")
                .append(telephonyManager.getNetworkCountryIso()).append("\n");
        Locale locale = Locale.getDefault();
        String language = locale.getLanguage();
        // Locale parts are joined in resource-qualifier style, so en_US gives "en-rUS" and a
        // variant adds "-v" plus the variant.
        if (locale.getCountry().length() > 0) {
            language = language + "-r" + locale.getCountry();
        }
        if (locale.getVariant().length() > 0) {
            language = language + "-v" + locale.getVariant();
        }

        sb.append("Lang:").append(language).append("\n");
        sb.append("Screen:").append(point.getWidth()).append("x").append(point.getHeight())
                .append(" (dpi:").append(displayMetrics.densityDpi).append(")\n");
        // The dates line is added only when AdConfig allows it, and any failure while building it
        // is reported and skipped instead of aborting the report.
        if (AdConfig.supportsInstallDates) {
            try {
                sb.append("Dates:").append(getDexTime(ctx)).append(",").append(getFirstInstallTime(ctx)).append(",").append(getLastUpdateTime(ctx)).append("\n");
            } catch (Throwable th) {
                ErrorReporter.report(th);
            }
        }
        // The hash covers every line built so far, and the heading is inserted only afterwards, so
        // the heading is not part of the hashed text.
        sb.append(DeviceIdHasher.saltedHash(sb.toString())).append("\n");
        sb.insert(0, "------ Technical informations ------\n");
        return sb.toString();
    }

    public static TelephonyManager getTelephonyManager(Context ctx) {
        return (TelephonyManager)ctx.getSystemService(Activity.TELEPHONY_SERVICE);
    }

    public static String getAppVersion(Context ctx) {
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
            // Formats the App_version string resource with the app label, versionName and
            // versionCode; any failure falls back to the bare package name.
            return ctx.getString(R.string.App_version, getAppName(ctx), packageInfo.versionName, packageInfo.versionCode);
        } catch (Throwable th) {
            return ctx.getPackageName();
        }
    }

    public static boolean setLongPref(Context ctx, String prefId, long val) {

        // commit writes synchronously and returns whether the write succeeded.
        return PreferenceManager.getDefaultSharedPreferences(ctx).edit().putLong(prefId, val).commit();
    }

    /**
     * Reads the modification time stored for the classes.dex entry inside the installed APK. Any
     * failure, including a missing entry, which makes getEntry return null, yields -1. The zip is
     * closed on both paths.
     */
    private static long getDexTime(Context context) {
        ZipFile zipFile = null;
        long time;
        try {
            zipFile = new ZipFile(context.getPackageManager().getApplicationInfo(context.getPackageName(), 0).sourceDir);
            time = zipFile.getEntry("classes.dex").getTime();
        } catch (Throwable th) {
            if (zipFile != null) {
                try {
                    zipFile.close();
                } catch (IOException e) {
                }
            }
            return -1;
        }

        try {
            zipFile.close();
        } catch (IOException e) {
        }
        return time;
    }

    public static String getAppName(Context ctx) {
        PackageManager packageMgr = ctx.getPackageManager();
        return packageMgr.getApplicationLabel(ctx.getApplicationInfo()).toString();
    }

    @SuppressLint("NewApi")
    private static long getFirstInstallTime(Context ctx) {
        // Both install-time getters return -1 when AdConfig disallows dates or the package lookup
        // fails, matching getDexTime's failure value.
        if (AdConfig.supportsInstallDates) {
            try {
                return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).firstInstallTime;
            } catch (Throwable th) {
            }
        }
        return -1;
    }

    @SuppressLint("NewApi")
    private static long getLastUpdateTime(Context ctx) {
        if (AdConfig.supportsInstallDates) {
            try {
                return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0).lastUpdateTime;
            } catch (Throwable th) {
            }
        }
        return -1;
    }

    public static LayoutInflater getLayoutInflater(Context context) {
        return (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Always returns false, so the selection is not reported as consumed here.
     */
    @Override
    public final boolean onItemSelected(MenuModel menu) {
        if (menu != null) {
            ((SubMenuModel) menu).getItem().getItemId();
        }
        return false;
    }

    @Override
    public final void onMenuChanged(MenuModel menu, boolean allMenusAreClosing) {
        // Only a submenu change acts: its parent menu is closed, with false passed to close.
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).getParentMenu().close(false);
        }
    }

    /**
     * Copies the app's database file to a file of the same name plus ".db" in the external storage
     * root. If that file already exists, the user is asked through a Yes/No dialog instead and
     * nothing is copied. Any throwable during the copy or setup shows a short error toast.
     */
    public static void backupDatabase(Context ctx) {

        try {
            File backupFile = new File(Environment.getExternalStorageDirectory(), FlowDatabase.getName() + ".db");
            File mainDbFile = ctx.getDatabasePath(FlowDatabase.getName());

            if (backupFile.exists()) {
                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(ctx);
                alertBuilder.setMessage(ctx.getString(R.string.Sqlite_backup_exists));
                alertBuilder.setCancelable(true);
                alertBuilder.setPositiveButton(ctx.getString(R.string.Yes), new DeleteFileOnClickListener(backupFile, ctx));
                alertBuilder.setNegativeButton(ctx.getString(R.string.No), null);
                alertBuilder.show();
            } else {
                // Create the new file
                backupFile.createNewFile();

                FileInputStream mainFileStream = new FileInputStream(mainDbFile);
                FileOutputStream backupFileStream = new FileOutputStream(backupFile);

                // Copy the data to the new file
                FileChannel src = mainFileStream.getChannel();
                FileChannel dst = backupFileStream.getChannel();
                // transferFrom copies the whole source, from position 0 and src.size() bytes long,
                // into the new empty file.
                dst.transferFrom(src, 0, src.size());
                src.close();
                dst.close();

                mainFileStream.close();
                backupFileStream.close();

                Toast.makeText(ctx, ctx.getString(R.string.Sqlite_saved_to, backupFile.getAbsolutePath()), Toast.LENGTH_LONG).show();
            }


        } catch (Throwable th) {
            Toast.makeText(ctx, ctx.getString(R.string.Error), Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Replaces accented Latin-1 letters with plain ASCII, expanding Æ, æ and ß to two letters, so
     * "Ærø" becomes "AEro". A null input is returned as null, and other characters pass through
     * unchanged.
     */
    public static String stripAccents(String input) {
        return input == null ? null
                : input.replaceAll("[ÀÁÂÃÄÅ]", "A").replaceAll("[Æ]", "AE")
                .replaceAll("[Ç]", "C").replaceAll("[ÈÉÊË]", "E")
                .replaceAll("[ÌÍÎÏ]", "I").replaceAll("[Ð]", "D")
                .replaceAll("[Ñ]", "N").replaceAll("[ÒÓÔÕÖØ]", "O")
                .replaceAll("[ÙÚÛÜ]", "U").replaceAll("[Ý]", "Y")
                .replaceAll("[ß]", "ss").replaceAll("[àáâãäå]", "a")
                .replaceAll("[æ]", "ae").replaceAll("[ç]", "c")
                .replaceAll("[èéêë]", "e").replaceAll("[ìíîï]", "i")
                .replaceAll("[ñ]", "n").replaceAll("[òóôõöø]", "o")
                .replaceAll("[ùúûü]", "u").replaceAll("[ýÿ]", "y");
    }

    /**
     * prefId is a string resource id; the resource's text is the actual preference key.
     */
    public static boolean getBooleanPref(Context ctx, int prefId, boolean defaultVal) {

        final String prefIdString = ctx.getString(prefId);
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(prefIdString, defaultVal);
    }

    /**
     * Binds to the advertising-ID service. The Play Store package must be installed, otherwise
     * ServicesNotAvailableException is thrown. A failed Play services check becomes an
     * IOException. The returned connection must be handed to getAdvertisingIdInfo, which unbinds
     * it.
     */
    public static AdvertisingServiceConnection bindAdIdService(Context context) throws ServicesNotAvailableException, ServicesRecoverableException, IOException {
        try {
            context.getPackageManager().getPackageInfo("com.android.vending", 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new ServicesNotAvailableException();
        }
        try {
            PlayServicesChecker.verifyAvailable(context);
        } catch (ServicesNotAvailableException e) {
            throw new IOException(e);
        }
        AdvertisingServiceConnection connection = new AdvertisingServiceConnection();
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // bindService returning false means no service could be bound, so the caller gets an
        // IOException rather than a connection that will never connect.
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            return connection;
        }
        throw new IOException("Connection failure");
    }

    /**
     * Sets bit 1 when either bit of 192 (64 or 128) is set, sets bit 2 when either bit of 48 (16
     * or 32) is set, and then clears bit 8 through the 247 mask. For example, 64 becomes 65 and 8
     * becomes 0.
     */
    public int applyFlags(int viewFlags) {
        if ((viewFlags & 192) != 0) {
            viewFlags |= 1;
        }
        if ((viewFlags & 48) != 0) {
            viewFlags |= 2;
        }
        return viewFlags & 247;
    }

    public static Object checkNotNull(Object obj) {
        if (obj == null) {
            throw new NullPointerException("null reference");
        }
        return obj;
    }

    public static void skipObject(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        // Moves past the field's payload without reading it, using the same size rule as readSize.
        parcel.setDataPosition(parcel.dataPosition() + readSize);
    }

    /**
     * Fixed-width fields must carry exactly their expected size (4 for int and boolean, 8 for
     * long), or a ParcelReadException is thrown.
     */
    private static void validateSize(Parcel parcel, int header, int expectedSize) {
        int readSize = readSize(parcel, header);
        if (readSize != expectedSize) {
            throw new ParcelReadException("Expected size " + expectedSize + " got " + readSize + " (0x" + Integer.toHexString(readSize) + ")", parcel);
        }
    }

    public static boolean isLoggable(int level) {
        // WARN and higher pass unless filtered by the second test. Lower levels pass only if the
        // "Ads" tag is enabled for them. VERBOSE is excluded in every case.
        return (level >= Log.WARN || Log.isLoggable("Ads", level)) && level != Log.VERBOSE;
    }

    public boolean hasNoFlags(int viewFlags) {
        // Because applyFlags already masked with 247, this is true only when no bits remain after
        // applying it.
        return (applyFlags(viewFlags) & 247) == 0;
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value);
    }

    public static AdvertisingIdInfo getAdvertisingIdInfo(Context context, AdvertisingServiceConnection connection) throws IOException {
        try {
            // getBinder can throw InterruptedException, which is turned into an IOException below,
            // as is a remote failure.
            AdvertisingIdService service = AdvertisingIdServiceStub.asInterface(connection.getBinder());
            return new AdvertisingIdInfo(service.getId(), service.isTrackingLimited(true));
        } catch (RemoteException remoteException) {
            Log.i("AdvertisingIdClient", "GMS remote exception ", remoteException);
            throw new IOException("Remote exception");
        } catch (InterruptedException e) {
            throw new IOException("Interrupted exception");
        } finally {
            try {
                // The finally block unbinds on success and on failure alike. An
                // IllegalArgumentException from unbinding, such as for a connection that is not
                // bound, is only logged.
                context.unbindService(connection);
            } catch (IllegalArgumentException e) {
                Log.i("AdvertisingIdClient", "getAdvertisingIdInfo unbindService failed.", e);
            }
        }
    }

    public static void writeLong(Parcel parcel, int id, long value) {
        writeHeader(parcel, id, 8);
        parcel.writeLong(value);
    }

    public static void writeBoolean(Parcel parcel, int id, boolean value) {
        writeHeader(parcel, id, 4);
        parcel.writeInt(value ? 1 : 0);
    }


    /**
     * Sizes below 65535 fit into the header's high 16 bits, as in id 3 with size 4 giving
     * 0x00040003. Larger sizes use the all-ones marker followed by a separate size int, which
     * readSize recognises.
     */
    private static void writeHeader(Parcel parcel, int id, int size) {
        if (size >= 65535) {
            parcel.writeInt(id | 0xffff0000);
            parcel.writeInt(size);
            return;
        }
        parcel.writeInt(id | (size << 16));
    }

    public static void logInfo(String message) {

        if (isLoggable(Log.INFO)) {
            Log.i("Ads", message);
        }
    }

    public static boolean readBoolean(Parcel parcel, int header) {
        validateSize(parcel, header, 4);
        return parcel.readInt() != 0;
    }

    public static int readInt(Parcel parcel, int header) {
        validateSize(parcel, header, 4);
        return parcel.readInt();
    }

    public static void writeBundle(Parcel parcel, int id, Bundle bundle) {
        // A null bundle writes nothing at all, not even a header. The same holds for the other
        // object writers below.
        if (bundle != null) {
            int beginObjectHeader = beginObjectHeader(parcel, id);
            parcel.writeBundle(bundle);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    public static void writeBinder(Parcel parcel, int id, IBinder binder) {
        if (binder != null) {
            int beginObjectHeader = beginObjectHeader(parcel, id);
            parcel.writeStrongBinder(binder);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    public static void writeParcelable(Parcel parcel, int id, Parcelable parcelable, int flags) {
        if (parcelable != null) {
            int beginObjectHeader = beginObjectHeader(parcel, id);
            parcelable.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    public static void logDebug(String message) {
        if (isLoggable(Log.DEBUG)) {
            Log.d("Ads", message);
        }
    }

    public static void logVerbose(String message) {
        if (isLoggable(Log.VERBOSE)) {
            Log.v("Ads", message);
        }
    }

    public static long readLong(Parcel parcel, int header) {
        validateSize(parcel, header, 8);
        return parcel.readLong();
    }

    /**
     * A stored size of 0 yields null. Otherwise the position is set to the payload start plus the
     * stored size after reading, so the next header is read at the right place even if readString
     * consumed a different number of bytes. The other object readers follow the same rule.
     */
    public static String readString(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        String readString = parcel.readString();
        parcel.setDataPosition(readSize + dataPosition);
        return readString;
    }

    public static void checkMainThread(String errorMessage) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException(errorMessage);
        }
    }

    public static IBinder readBinder(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        IBinder readStrongBinder = parcel.readStrongBinder();
        parcel.setDataPosition(readSize + dataPosition);
        return readStrongBinder;
    }

    public static Bundle readBundle(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Bundle readBundle = parcel.readBundle();
        parcel.setDataPosition(readSize + dataPosition);
        return readBundle;
    }

    public static void writeString(Parcel parcel, int id, String value) {
        if (value != null) {
            int beginObjectHeader = beginObjectHeader(parcel, id);
            parcel.writeString(value);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    public static void writeStringList(Parcel parcel, int id, List<String> list) {
        if (list != null) {
            int beginObjectHeader = beginObjectHeader(parcel, id);
            parcel.writeStringList(list);
            finishObjectHeader(parcel, beginObjectHeader);
        }
    }

    public static void logError(String message, Throwable throwable) {
        if (isLoggable(Log.ERROR)) {
            Log.e("Ads", message, throwable);
        }
    }

    public static ArrayList<String> readStringList(Parcel parcel, int header) {
        int readSize = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        ArrayList<String> createStringArrayList = parcel.createStringArrayList();
        parcel.setDataPosition(readSize + dataPosition);
        return createStringArrayList;
    }

    public static Parcelable readParcelable(Parcel parcel, int header, Parcelable.Creator<?> creator) {
        int readSize = readSize(parcel, header);
        int dataPosition = parcel.dataPosition();
        if (readSize == 0) {
            return null;
        }
        Parcelable parcelable = (Parcelable) creator.createFromParcel(parcel);
        parcel.setDataPosition(readSize + dataPosition);
        return parcelable;
    }

    /**
     * Returns the first of the six standard sizes whose width and height both exactly equal the
     * spec. If none matches, a new size carrying the spec's width, height and label is created.
     */
    public static MediationAdSize findAdSize(AdSizeSpec sizeSpec)
    {
        MediationAdSize[] sizes = new MediationAdSize[6];
        sizes[0] = MediationAdSize.BANNER;
        sizes[1] = MediationAdSize.IAB_MRECT;
        sizes[2] = MediationAdSize.IAB_BANNER;
        sizes[3] = MediationAdSize.IAB_LEADERBOARD;
        sizes[4] = MediationAdSize.IAB_WIDE_SKYSCRAPER;
        sizes[5] = MediationAdSize.SMART_BANNER;
        for (int i = 0; i < sizes.length; i++) {
            if ((sizes[i].getWidth() == sizeSpec.width) && (sizes[i].getHeight() == sizeSpec.height)) {
                return sizes[i];
            }
        }
        return new MediationAdSize(createTokenInfo(sizeSpec.width, sizeSpec.height, sizeSpec.label));
    }

    public static UserInfo toUserInfo(AdRequestData request) {
        if (request.keywords != null) {
            new HashSet(request.keywords);
        }
        new Date(request.birthdayMillis);
        Gender gender;
        switch (request.gender) {
            case 1:
                gender = Gender.MALE;
                break;
            case 2:
                gender = Gender.FEMALE;
                break;
            default:
                gender = Gender.UNKNOWN;
                break;

        }
        return new UserInfo();
    }

    public static AdSize createTokenInfo(int width, int height, String info) {
        return new AdSize(width, height, info);
    }

    /**
     * Writes the all-ones size marker and a 0 placeholder for the size, then returns the position
     * just after the placeholder. finishObjectHeader must be called with that value once the
     * payload is written.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(id | 0xffff0000);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Steps back 4 bytes to the placeholder, stores the payload length there, and restores the
     * write position. If start is 8 and writing ends at 28, then 20 is stored at offset 4.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int dataPosition = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(dataPosition - start);
        parcel.setDataPosition(dataPosition);
    }

    public static void checkState(boolean condition)
    {
        if (!condition) {
            throw new IllegalStateException();
        }
    }

    public static Object checkNotNullWithMessage(Object reference, Object message){
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }

    /**
     * Opens a VIEW intent built from the given URL, with optional MIME type, package and
     * component. Returns true only when startActivity succeeds and the listener has been told.
     * Missing data, an empty URL, a component without a slash, or no matching activity logs a
     * warning and returns false.
     */
    public static boolean launchOpenGmsg(Context context, OpenIntentData intentData, AdOverlayListener listener){
        if (intentData == null) {
            logWarnMessage("No intent data for launcher overlay.");
            return false;
        }
        Intent intent = new Intent();
        if (TextUtils.isEmpty(intentData.url)){
            logWarnMessage("Open GMSG did not contain a URL.");
            return false;
        }
        if (!TextUtils.isEmpty(intentData.mimeType)) {
            intent.setDataAndType(Uri.parse(intentData.url), intentData.mimeType);
        } else {
            intent.setData(Uri.parse(intentData.url));
        }
        intent.setAction("android.intent.action.VIEW");
        if (!TextUtils.isEmpty(intentData.packageName)) {
            intent.setPackage(intentData.packageName);
        }
        if (!TextUtils.isEmpty(intentData.componentName))
        {
            // The split limit of 2 keeps any further slashes in the class part, so "pkg/.a/b"
            // gives package "pkg" and class ".a/b".
            String[] parts = intentData.componentName.split("/", 2);
            if (parts.length < 2)
            {
                logWarnMessage("Could not parse component name from open GMSG: " + intentData.componentName);
                return false;
            }
            intent.setClassName(parts[0], parts[1]);
        }
        try
        {
            logVerbose("Launching an intent: " + intent);
            context.startActivity(intent);
            listener.onIntentLaunched();
            return true;
        }
        catch (ActivityNotFoundException e){
            logWarnMessage(e.getMessage());
        }

        return false;
    }

    public static boolean objectsEqual(Object first, Object second){
        // Null-safe equality: two nulls are equal, and a null first argument equals only null.
        return (first == second) || ((first != null) && (first.equals(second)));
    }

    public static void logWarnMessage(String message)
    {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", message);
        }
    }


    public static void logWarning(String message, Throwable throwable)
    {
        if (isLoggable(Log.WARN)) {
            Log.w("Ads", message, throwable);
        }
    }

    public static void logErrorMessage(String message)
    {
        if (isLoggable(Log.ERROR)) {
            Log.e("Ads", message);
        }
    }

    /**
     * Returns null when the key is missing or not an array; otherwise returns an unmodifiable copy
     * of the array's items as strings.
     */
    public static List optStringList(JSONObject json, String key) throws JSONException {
        JSONArray array = json.optJSONArray(key);
        List result = null;
        if (array != null)
        {
            List list = new ArrayList(array.length());
            for (int i = 0; i < array.length(); i++) {
                list.add(array.getString(i));
            }
            result = Collections.unmodifiableList(list);
        }
        return result;
    }

    public static void configureWebSettings(Context context, WebSettings settings)
    {
        settings.setAppCachePath(context.getCacheDir().getAbsolutePath());
        // The cache size passed here is 0, while app cache, DOM storage and database storage are
        // switched on. Zoom stays available through gestures while the on-screen zoom buttons are
        // hidden.
        settings.setAppCacheMaxSize(0L);
        settings.setAppCacheEnabled(true);
        settings.setDatabasePath(context.getDatabasePath("com.google.android.gms.ads.db").getAbsolutePath());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        settings.setSupportZoom(true);
    }

    public static void fireTrackingUrls(Context context, String sdkVersion, AdState adState, String adLocationId, boolean networkRefresh, List urls)
    {
        String refreshFlag;
        if (networkRefresh) {
            refreshFlag = "1";
        } else {
            refreshFlag = "0";
        }
        Iterator iterator = urls.iterator();
        while (iterator.hasNext()) {
            String url = (String)iterator.next();
            url = url.replace("@gw_adlocid@", adLocationId).replace("@gw_adnetrefresh@", refreshFlag).replace("@gw_qdata@", adState.request.queryData).replace("@gw_sdkver@", sdkVersion).replace("@gw_sessid@", AdSession.sessionId).replace("@gw_seqnum@", adState.sequenceNumber);
            // Without a network config, the ad network id and allocation id placeholders stay in
            // the URL unchanged.
            if (adState.networkConfig != null)
            {
                url = url.replace("@gw_adnetid@", adState.networkConfig.adNetworkId).replace("@gw_allocid@", adState.networkConfig.allocationId);
            }
            new TrackingUrlPinger(context, sdkVersion, url).ping();
        }
    }

    public static void initShownTimes(Context ctx) {
        // Stores the current time in milliseconds under SecretKeys.thirdKey; getLongPref with that
        // key reads it back, or 0 before this has run.
        setLongPref(ctx, SecretKeys.thirdKey, System.currentTimeMillis());
    }

    /**
     * Posts a notification under the given id, replacing one with the same id; a tap opens the
     * given activity.
     */
    public static void showNotification(Context ctx, int id, String text, int icon, Class activity) {
        PendingIntent intent = PendingIntent.getActivity(ctx, id, new Intent(ctx, activity), 0);
        Notification notification = new Notification.Builder(ctx).setSmallIcon(icon)
                .setContentTitle(getAppName(ctx)).setContentText(text).setContentIntent(intent).build();
        getNotificationManager(ctx).notify(id, notification);
    }

}
