/*
 * Holds version constants for the ad library and starts it. A static initializer copies two
 * version strings into fields of class d. a(QMConfig) passes the config to f.a together with a
 * callback object that supplies the versions, a name, a library version read by reflection, and a
 * map from public interface classes to implementation class names. a(Context) builds a default
 * config from the context and delegates to a(QMConfig).
 */
package qm.qm.qm.qm;

import android.content.Context;

import com.qumeng.advlib.common.d;
import com.qumeng.advlib.core.QMConfig;

import java.lang.reflect.Field;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class a {

    private static volatile boolean f_3 = false;
    private static String e;
    private static AtomicInteger d_3 = new AtomicInteger(0);

    /** SDK版本号 */
    public static final String a_4 = "14.419";
    public static final String b_4 = "3.452";
    public static final String g = "qumeng";

    static {
        d.c = a_4;
        d.d_3 = b_4;
    }

    public static boolean a(Context context) {
        QMConfig qmConfig = new QMConfig.Builder().build(context);
        return a(qmConfig);
    }

    /**
     * Looks up a class through common.b and reads its aisdk_lib_version field by reflection; it
     * returns "" if the value is not a String or if any step throws, including a missing field.
     */
    public static String b() {
        String libVersionString = "";
        try {
            Class aClass = com.qumeng.advlib.common.b.c().b(com.qumeng.advlib.core.b.class);
            Field versionField = aClass.getDeclaredField("aisdk_lib_version");
            // getDeclaredField finds the field whatever its visibility, but reading a private
            // field still needs setAccessible, or get throws IllegalAccessException.
            versionField.setAccessible(true);
            // A null receiver works only for a static field; an instance field would throw here,
            // and the catch would leave the result as "".
            Object value = versionField.get(null);
            if (value instanceof String) {
                libVersionString = (String) value;
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return libVersionString;
    }

    private static volatile ClassLoader c = null;

    public static boolean a(QMConfig qmConfig) {
        return qm.qm.qma.f.a(qmConfig, new qm.qm.qma.c() {
            @Override
            public String b() {
                return a.b();
            }

            @Override
            public Map<Class, String> e() {
                // LinkedHashMap keeps insertion order, so a caller iterating the map sees the
                // entries in the order they are put below.
                Map<Class, String> m = new LinkedHashMap<>();
                m.put(com.qumeng.advlib.core._factory.class, "com.qumeng.advlib.__remote__.core.ICliFactory");
                m.put(com.qumeng.advlib.ui.banner.Banner.class, "com.qumeng.advlib.__remote__.ui.banner._imp_adbanner");
                m.put(com.qumeng.advlib.core.IADBrowser.class, "com.qumeng.advlib.__remote__.ui.front._imp_adbrowser");
                m.put(com.qumeng.advlib.core.IInciteAd.class, "com.qumeng.advlib.__remote__.ui.front._imp_inciteadactivity");
                m.put(com.qumeng.advlib.core.IMultiAdRequest.class, "com.qumeng.advlib.__remote__.core.MultiAdRequest");
                m.put(com.qumeng.advlib.core.IMultiAdObject.class, "com.qumeng.advlib.__remote__.core.MultiAdObject");
                m.put(com.qumeng.advlib.core.b.class, "com.qumeng.advlib.__remote__.__bootstrap__.LibInit");
                return m;
            }

            @Override
            public String a() {
                return a.b_4;
            }

            @Override
            public String c() {
                return a.g;
            }

            @Override
            public String d() {
                return a.a_4;
            }
        });
    }

    public static ClassLoader a() {
        return c;
    }

    public static boolean c() {
        return c != null && f_3;
    }
}
